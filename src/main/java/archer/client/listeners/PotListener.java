/*
 * GameView callbacks that manage pots of Hand values by index, show a single Card, clear the pots
 * and report a per-seat timeout.
 */
package archer.client.listeners;

import archer.common.Card;
import archer.common.Hand;

public interface PotListener extends GameView {
    void addPot(Hand hand);

    void showPotCard(Card card);

    void setPot(int index, Hand hand);

    void setPots(int index, Hand first, Hand second);

    void clearPots();

    void onTimeout(int seat);
}
