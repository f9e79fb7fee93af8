/*
 * GameView callbacks for hands: a PokerHand per seat index, CardList2 hands and splits, clearing,
 * and per-seat timeout, lose and push events.
 */
package archer.client.listeners;

import archer.common.CardList2;
import archer.common.PokerHand;

public interface DealListener extends GameView {
    void showSeatAction(PokerHand pokerHand, int index);

    void showHand(CardList2 cards);

    void showSplit(int[] seats, CardList2 cards);

    void clearHand();

    void onTimeout(int seat);

    void onLose(int seat);

    void onPush(int seat);
}
