/*
 * Base handler for game room screens: reads room, seat, money, hint and leave packets and forwards
 * them to a GameView. Each packet first triggers onPrevious and setLevel with its code, then
 * passes a gate held in the initialized flag. Codes 27 and -43 open the gate and code 52 closes
 * it; while it is closed, only codes 21 and -59 go on to BaseHandler and the switch. ChanHandler
 * calls this method first and then checks isInitialized. readPlayerList, readSeatList and
 * readNodeList consume records until the body is empty.
 */
package archer.client.handler;

import android.content.Context;

import archer.client.listeners.GameView;
import archer.client.match.SeatPlayer;
import archer.client.utils.AppUtils;
import archer.common.AvatarCatalog;
import archer.common.Badge;
import archer.common.ActivationResult;
import archer.common.LeaveReason;
import archer.common.SeatInfo;
import archer.common.game.FriendStatus;
import archer.common.game.MoneyLimitError;
import archer.common.game.WinType;

import org.game.net.message.Message2;
import org.game.net.client.GameClient;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;

import java.util.ArrayList;
import java.util.List;

public class GameRoomHandler extends BaseHandler {

    /**
     * Starts false, is set by codes 27 and -43 and is cleared by code 52. Subclasses read it
     * through isInitialized after their super call.
     */
    private boolean initialized = false;

    public GameRoomHandler(GameView view) {
        super(view);
    }

    protected final boolean isInitialized() {
        return initialized;
    }

    @Override
    public void handlePacket(Command command) {
        MessageBody body = (MessageBody) command.getBody();
        // The code is narrowed to a byte before comparison, so only values from -128 to 127 match
        // the cases as written; 200, for example, would compare as -56.
        byte code = (byte) command.getCode();

        ((GameView) view).onPrevious();
        ((GameView) view).setLevel(code);

        // The flag is set before the gate below is checked, so the opening packet itself is
        // handled; onPrevious and setLevel above run even for packets the gate drops.
        if (code == 27 || code == -43) {
            initialized = true;
        }

        // before initialization only these codes are handled
        if (initialized || code == 21 || code == -59) {
            // BaseHandler's handling runs before this switch, and only for packets that pass the
            // gate.
            super.handlePacket(command);

            switch (code) {
                case -101: {
                    int stake = body.readInt();
                    ((GameView) view).setValue(stake);
                    break;
                }
                case -100: {
                    int value = body.readInt();
                    ((GameView) view).setIndex(value);
                    break;
                }
                case -72: {
                    byte subcode = body.readByte();
                    ((GameView) view).setState(subcode);
                    break;
                }
                case -71: {
                    int id = body.readInt();
                    String text = null;
                    // a non-negative id refers to a stored "id#text" line, otherwise the text follows
                    if (id >= 0) {
                        // The stored preference holds one id#text entry per line, and the first
                        // line whose id matches wins: with "3#Hello\n7#Bye" and id 7, the hint is
                        // Bye. If nothing matches, text stays null and no hint is shown. A line
                        // whose part before # is not a number throws NumberFormatException. On
                        // this branch the body is not read further.
                        String[] lines = AppUtils.getPreferences((Context) view)
                                .getString("inform", "").split("\n");
                        for (String line : lines) {
                            if (line.isEmpty()) {
                                continue;
                            }
                            String[] parts = line.split("#");
                            if (Integer.parseInt(parts[0]) == id) {
                                text = parts[1];
                                break;
                            }
                        }
                    } else {
                        text = body.readString();
                    }
                    if (text != null) {
                        ((GameView) view).showHint(text);
                    }
                    break;
                }
                case -66:
                    ((GameView) view).onNext();
                    break;
                case -58:
                    readNodeList(body);
                    break;
                case -57:
                    ((GameView) view).onReset();
                    break;
                case -56: {
                    // The byte is an ordinal into ActivationResult; a negative or too-large value throws
                    // ArrayIndexOutOfBoundsException. Case -48 reads MoneyLimitError the same way.
                    ActivationResult status = ActivationResult.values()[body.readByte()];
                    ((GameView) view).showPlayer(status);
                    break;
                }
                case -55: {
                    int step = body.readInt();
                    ((GameView) view).setCount(step);
                    break;
                }
                case -51: {
                    int value = body.readInt();
                    ((GameView) view).updateMoney(value);
                    break;
                }
                case -50: {
                    byte error = body.readByte();
                    String value1 = body.readString();
                    ((GameView) view).showSystem(error, value1);
                    break;
                }
                // Codes -49 and -36 both pass a string to setFlag, -49 with true and -36 with
                // false.
                case -49: {
                    String h = body.readString();
                    ((GameView) view).setFlag(h, true);
                    break;
                }
                case -48: {
                    MoneyLimitError limit = MoneyLimitError.values()[body.readByte()];
                    int value = body.readInt();
                    ((GameView) view).showTeam(limit, value);
                    break;
                }
                case -41:
                    ((GameView) view).onConfirm();
                    break;
                case -36: {
                    String h = body.readString();
                    ((GameView) view).setFlag(h, false);
                    break;
                }
                case -33: {
                    String name = body.readString();
                    int value = body.readInt();
                    ((GameView) view).showCount(name, value);
                    break;
                }
                case -26:
                    readMatrix(body);
                    break;
                case -19: {
                    byte place = body.readByte();
                    int first = body.readInt();
                    int second = body.readInt();
                    int third = body.readInt();
                    int fourth = body.readInt();
                    int fifth = body.readInt();
                    // Three further ints become badges for the local player id, one each for Win,
                    // FirstSpecial and SecondSpecial in that order; the five ints before them go
                    // to the view as they are.
                    List<Badge> awards = new ArrayList<Badge>();
                    int wins = body.readInt();
                    int firsts = body.readInt();
                    int seconds = body.readInt();
                    byte userId = GameClient.getInstance().getPlayerId();
                    awards.add(new Badge(WinType.Win, wins, userId));
                    awards.add(new Badge(WinType.FirstSpecial, firsts, userId));
                    awards.add(new Badge(WinType.SecondSpecial, seconds, userId));
                    ((GameView) view).showTableState(place, first, second, third, fourth, fifth, awards);
                    break;
                }
                // Both progress codes pass a fixed int constant to showProgress and read nothing
                // from the body.
                case -17:
                    ((GameView) view).showProgress(2131165614);
                    break;
                case -16:
                    ((GameView) view).showProgress(2131165613);
                    break;
                case -11: {
                    byte subcode = body.readByte();
                    ((GameView) view).setTimer(subcode);
                    break;
                }
                case -3: {
                    byte subcode = body.readByte();
                    int gross = body.readInt();
                    ((GameView) view).setSize(subcode, gross);
                    break;
                }
                case 21:
                    // Session and timers are cleared before the optional reason byte is read, as
                    // an ordinal into LeaveReason. Only LOW_CASH leads to updateRoom; any other
                    // reason, or no byte at all, hides the progress instead. Code 74 follows the
                    // same steps but calls onPlay.
                    GameClient.getInstance().clearSession();
                    GameClient.getInstance().cancelTimers();
                    if (body.hasRemaining() && LeaveReason.values()[body.readByte()] == LeaveReason.LOW_CASH) {
                        ((GameView) view).updateRoom(LeaveReason.LOW_CASH);
                        break;
                    }
                    ((GameView) view).hideProgress();
                    break;
                case 24: {
                    byte subcode = body.readByte();
                    String message = body.readString();
                    ((GameView) view).showInfo((int) subcode, message);
                    break;
                }
                case 27:
                    readSeatList(body);
                    break;
                case 39: {
                    byte subcode = body.readByte();
                    ((GameView) view).showTurn((int) subcode);
                    break;
                }
                case 44: {
                    byte subcode = body.readByte();
                    byte subcode2 = body.readByte();
                    ((GameView) view).setPosition(subcode, subcode2);
                    break;
                }
                // The whole body goes to the view, which reads it itself; nothing in this switch
                // reads from it first.
                case 51:
                    ((GameView) view).showData(body);
                    break;
                case 52: {
                    // The flag is cleared first, so later packets wait for code 27 or -43 again.
                    // The reply is a command 53 whose body is the single status byte the view
                    // reports.
                    initialized = false;
                    byte status = ((GameView) view).getStatus();
                    MessageBuilder<Message2> message = new MessageBody();
                    message.writeByte(status);
                    Command reply = CommandFactory.create(message, 53);
                    GameClient.getInstance().send(reply);
                    break;
                }
                case 55: {
                    GameClient.getInstance().cancelTimers();
                    GameClient.getInstance().clearSession();
                    // Both reason bytes are optional LeaveReason ordinals, and only the second is
                    // shown. With no bytes it is OWNER_KICK, with one byte it is that reason, and
                    // with two it is the second.
                    LeaveReason reason = LeaveReason.OWNER_KICK;
                    LeaveReason first = body.hasRemaining() ? LeaveReason.values()[body.readByte()] : reason;
                    LeaveReason second = body.hasRemaining() ? LeaveReason.values()[body.readByte()] : first;
                    ((GameView) view).showRoom(second);
                    break;
                }
                case 65:
                    // Codes 65 and 94 use the same reader and differ only in the FriendStatus
                    // passed to the view.
                    readPlayerList(body, FriendStatus.InWaiting);
                    break;
                case 74:
                    GameClient.getInstance().clearSession();
                    GameClient.getInstance().cancelTimers();
                    if (body.hasRemaining() && LeaveReason.values()[body.readByte()] == LeaveReason.LOW_CASH) {
                        ((GameView) view).updateRoom(LeaveReason.LOW_CASH);
                        break;
                    }
                    ((GameView) view).onPlay();
                    break;
                case 94:
                    readPlayerList(body, FriendStatus.Friend);
                    break;
                default:
                    break;
            }
        }
    }

    private void readMatrix(MessageBody body) {
        // A leading byte is skipped, then nine ints fill the grid row by row: [0][0], [0][1],
        // [0][2], then [1][0] and so on.
        int[][] counter = new int[3][3];
        body.readByte();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                int points = body.readInt();
                counter[i][j] = points;
            }
        }
        ((GameView) view).showGrid(counter);
    }

    private void readPlayerList(MessageBody body, FriendStatus status) {
        List<SeatInfo> items = new ArrayList<SeatInfo>();
        String name;
        while (body.hasRemaining()) {
            // Each record is an int, a name and a byte, and every SeatInfo is built with its last
            // argument true.
            int mark = body.readInt();
            name = body.readString();
            byte event = body.readByte();
            SeatInfo room = new SeatInfo(name, mark, event, true);
            items.add(room);
        }
        ((GameView) view).showList(items, status);
    }

    private void readSeatList(MessageBody body) {
        List<SeatPlayer> items = new ArrayList<SeatPlayer>();
        // A leading int is read once before the entries and passed to the view with the list.
        int events = body.readInt();
        while (body.hasRemaining()) {
            SeatPlayer node = readEntry(body);
            items.add(node);
        }
        ((GameView) view).showPlayers(events, items);
    }

    private void readNodeList(MessageBody body) {
        // Unlike readSeatList, each entry goes to the view on its own as soon as it is read, and
        // there is no leading int.
        while (body.hasRemaining()) {
            SeatPlayer node = readEntry(body);
            ((GameView) view).showUser(node);
        }
    }

    /**
     * Reads one seat record; because it is protected, subclasses can read the same layout.
     */
    protected SeatPlayer readEntry(MessageBody body) {
        // Wire order is name, level, state, seat, avatar byte, money, friend. The constructor takes
        // state before level.
        String name = body.readString();
        byte level = body.readByte();
        byte state = body.readByte();
        int seat = body.readInt();
        byte avatarId = body.readByte();
        int money = body.readInt();
        boolean friend = body.readByte() == 1;
        // Only the catalog icon name for the avatar id is kept.
        String avatar = AvatarCatalog.getInstance().findById(avatarId).getAvatar();
        SeatPlayer player = new SeatPlayer(name, seat, state, level, avatar, money, friend);
        return player;
    }

    /**
     * Routes messages given to showMessage into the view's status display through showStatus.
     */
    @Override
    protected final void showMessage(final String message) {
        ((GameView) view).showStatus(message);
    }
}
