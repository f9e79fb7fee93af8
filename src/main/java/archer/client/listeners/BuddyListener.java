/*
 * GameView callbacks that add SumHand entries, show them by index, or set a status per seat.
 */
package archer.client.listeners;

import archer.common.SumHand;

public interface BuddyListener extends GameView {
    void addBuddy(SumHand sumHand);

    void showBuddy(int index, SumHand sumHand);

    void setBuddyStatus(int seat, int status);
}
