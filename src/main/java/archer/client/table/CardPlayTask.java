/*
 * Timer task that reveals a showdown two cards per run. Each run shows the pair at index and
 * index+1 on the row named by the first card's group, merges in the table cards, labels the row
 * with its hand type and highlights that row's best hand on the table.
 */
package archer.client.table;

import archer.common.PokerHand;
import archer.common.CardList2;
import archer.common.Card;

import java.util.TimerTask;

public final class CardPlayTask extends TimerTask {
	final GameTable owner;
    private CardList2 cards;
    private int index;

    public CardPlayTask(GameTable owner, CardList2 cards) {
    	this.owner = owner;
    	
        this.cards = cards;
        this.index = 0;
    }

    @Override
    public final void run() {
        // With six cards, runs one to three deal the pairs at 0, 2 and 4; the fourth run cancels
        // the task and calls the owner's callback with null.
        if (this.index >= this.cards.size()) {
            this.cancel();
            
            if (this.owner.callback != null) {
                this.owner.callback.handleMessage(null);
            }
        } else {
            Card c1 = this.cards.get(this.index);
            Card c2 = this.cards.get(this.index + 1);
            int pos = c1.group;
            
            this.owner.getRow(pos).setCardPair(c1, c2);
            this.owner.getRow(pos).addCards(this.owner.getModel().tableCards);

            int pointIndex = this.owner.getRow(pos).getCardCount();

            this.owner.getRow(pos).setCaption(GameTable.rankLabels[pointIndex]);
            this.owner.getRow(pos).setStatus(GameTable.rankLabels[pointIndex]);

            PokerHand pairCards = this.owner.getRow(pos).getCards();
			this.owner.highlightCards(pairCards);

            this.index += 2;
        }
    }
}
