/*
 * GameView callbacks for seat moves, CardGroups items and per-seat timeout, and for showing or
 * hiding chat from a MessageBody.
 */
package archer.client.listeners;

import archer.common.CardGroups;
import org.game.net.message.MessageBody;

public interface ItemListener extends GameView {
    void updateSeat(int from, int to);

    void showItem(CardGroups cardGroups);

    void showChat(MessageBody body);

    void hideChat(MessageBody body);

    void onTimeout(int seat);
}
