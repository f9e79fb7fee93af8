/*
 * Extends ChatListener with two displays of RoomStatus lists; the detail variant also takes card
 * and type ints.
 */
package archer.client.listeners;

import archer.common.RoomStatus;

import java.util.List;

public interface ChannelListener extends ChatListener {
    void showCards(List<RoomStatus> statuses, int state, byte round);

    void showCardsDetail(List<RoomStatus> statuses, int state, int card, int type, byte round);
}
