/*
 * Shared table-view contract extended by the game-specific listeners here, such as the action,
 * bet, card, deal, item, pot, shop, table-view, tournament and gift listeners. It layers table
 * state, seat and player display, room and team updates, labels, counters and playback-style
 * controls on top of GameEventListener. Because GameEventListener already extends BaseView, naming
 * BaseView in the extends clause adds no members. Implementers must supply every method of
 * GameView, GameEventListener and BaseView.
 */
package archer.client.listeners;

import archer.client.match.SeatPlayer;
import archer.common.Badge;
import archer.common.LeaveReason;
import archer.common.SeatInfo;
import archer.common.game.FriendStatus;
import archer.common.game.MoneyLimitError;
import org.game.net.message.MessageBody;

import java.util.List;

public interface GameView extends GameEventListener, BaseView {
    /**
     * Delivers the whole table snapshot in one call: table type, game id, state, round, two card
     * ints and the Badge list.
     */
    void showTableState(byte tableType, int gameId, int state, int round, int eatCard, int bonusCard, List<Badge> badges);

    void showSystem(byte code, String message);

    void showInfo(int seat, String info);

    void showPlayers(int seat, List<SeatPlayer> players);

    /**
     * Opens the player card of the seat at position: enabled shows the kick button, friend hides
     * the add-friend button.
     */
    void setOptions(int position, boolean enabled, boolean friend);

    void showUser(SeatPlayer user);

    void showTeam(MoneyLimitError error, int teamId);

    void showRoom(LeaveReason leaveReason);

    /**
     * Takes the same MessageBody type that ItemListener and GiftListener receive.
     */
    void showData(MessageBody messageBody);

    void showGrid(int[][] players);

    void showList(List<SeatInfo> seats, FriendStatus status);

    void showLabel(String label);

    void setFlag(String label, boolean flag);

    void showCount(String type, int count);

    void setSwitches(boolean type, boolean visibility);

    void showHint(String hint);

    void updateRoom(LeaveReason leaveReason);

    void showStatus(String status);

    void setLevel(byte level);

    void setCount(int count);

    void setPosition(int index, int count);

    void clearView();

    void setState(byte state);

    void setTimer(int time);

    void setSize(int width, int height);

    void clearAll();

    void setIndex(int index);

    void onEnd();

    void setValue(int value);

    void onReset();

    /**
     * The only method declared in this interface that returns a value; it returns a byte.
     */
    byte getStatus();

    void onPlay();

    void onStop2();

    void onNext();

    void onPrevious();

    void onConfirm();

    void onBackPressed();
}
