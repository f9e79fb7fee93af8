/*
 * GameView callbacks for split cards given by an index array, a ThreeCardHand per seat index,
 * clearing the cards, and per-seat timeout, lose and push events.
 */
package archer.client.listeners;

import archer.common.CardList2;
import archer.common.ThreeCardHand;

public interface TableViewListener extends GameView {
    void showSplitCards(int[] indices, CardList2 cards);

    void showSeatCard(ThreeCardHand hand, int index);

    void clearCards();

    void onTimeout(int seat);

    void onCardLose(int seat);

    void onCardPush(int seat);
}
