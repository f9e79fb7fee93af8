package archer.client.table;

import archer.client.board.BaseRow;
import archer.client.board.CardSprite;
import archer.client.match.PlayerData;
import archer.common.Card;
import archer.common.CardList2;
import archer.common.PokerHand;

import java.util.Iterator;

/**
 * Seat row that keeps a player's hand in cards and shows it as sprites in cardList.
 */
public final class CardRow extends BaseRow {
    public CardRow(PlayerData input) {
        super(input);
    }

    /**
     * Appends one face-up sprite per card in hand order and keeps the sprites already in cardList.
     */
    public final void setCards(PokerHand cards) {
        this.board.setValue(this.boardData);
        this.board.refresh();

        this.cards = cards;

        Iterator<Card> it = cards.iterator();

        while (it.hasNext()) {
            Card card = it.next();
            CardSprite sprite = new CardSprite(card.rank, card.suit, 0, 0);
            this.cardList.insertCard(this.cardList.size(), sprite);
        }
        
        this.cardList.relayout();
    }

    /**
     * Shows two face-down placeholder cards; no hand is stored here.
     */
    public final void resetCards() {
        this.board.setValue(this.boardData);
        this.board.refresh();
        
        // two face-down cards
        for (int i = 0; i < 2; i++) {
            // The face values of the placeholder stay hidden because the sprite is turned down.
            CardSprite s = new CardSprite((byte)1, (byte)1, 0, 0);
            s.turnDown();
            this.cardList.insertCard(0, s);
        }

        this.cardList.relayout();
    }
    
    @Override
    public final boolean prepare() {
        if (!super.prepare()) {
            return false;
        } else {
            // Runs only after super.prepare() succeeds, so a failed prepare leaves the limit and
            // sprites untouched.
            this.board.setLimit(this.rowCount);
            this.cardList.detachAll();
            return true;
        }
    }
    
    /**
     * The pair is always stored as the new hand; sprites change only for an active row.
     */
    public final void setCardPair(Card card1, Card card2) {
        this.cards = new PokerHand();
        this.cards.addCard(card1);
        this.cards.addCard(card2);
        
        if (this.active != 0) {
            // Pads with face-down sprites so get(0) and get(1) exist before they are turned up.
            if (this.cardList .size() < 2) {
                while (this.cardList.size() < 2) {
                    CardSprite sprite = new CardSprite((byte)1, (byte)1, 0, 0);
                    sprite.turnDown();
                    this.cardList.addCard(sprite);
                }
                this.cardList.relayout();
            }

            this.cardList.get(0).setCard(card1.rank, card1.suit);
			this.cardList.get(0).turnUp();
            this.cardList.get(1).setCard(card2.rank, card2.suit);
            this.cardList.get(1).turnUp();
        }
    }

    /**
     * Only extends the hand, with no sprites; setCardPair or setCards must have set cards first.
     */
    public final void addCards(CardList2 cards) {
        Iterator<Card> it = cards.iterator();
        
        while (it.hasNext()) {
            Card card = it.next();
            this.cards.insertSorted(card);
        }
    }
    
	/**
	 * Returns the hand's rank index, which CardPlayTask uses to index GameTable.rankLabels.
	 */
	public final int getCardCount() {
		return ((PokerHand) this.cards).handType();
	}

    public final PokerHand getCards() {
        return ((PokerHand) this.cards).bestHand();
    }

	@Override
	public final void bindView(org.anddev.andengine.d.c.b board)	{
		super.bindView(board);
		this.cardList.attachTo(board);
	}

	@Override
    protected final void layoutBesideRight() {
        super.layoutBesideRight();
        // Only this layout raises the cards 10 above the row; the others keep the row's y.
        this.cardList.startX = this.x + 80;
        this.cardList.startY = this.y - 10;
        this.cardList.stepX = this.spacing;
        this.cardList.stepY = 0;
    }
	
	@Override
    protected final void layoutBesideLeft() {
        super.layoutBesideLeft();
        this.cardList.startX = this.x - 80;
        this.cardList.startY = this.y;
        this.cardList.stepX = this.spacing;
        this.cardList.stepY = 0;
    }
	
    @Override
    protected final void layoutLeftHalf() {
        super.layoutLeftHalf();
        this.cardList.startX = this.x - 80;
        this.cardList.startY = this.y;
        this.cardList.stepX = this.spacing;
        this.cardList.stepY = 0;
    }
    
    @Override
    protected final void layoutRightHalf() {
        super.layoutRightHalf();
        this.cardList.startX = this.x + 80;
        this.cardList.startY = this.y;
        this.cardList.stepX = this.spacing;
        this.cardList.stepY = 0;
    }

    @Override
    protected final void layoutRightDown() {
        super.layoutRightDown();
        this.cardList.startX = this.x + 80;
        this.cardList.startY = this.y;
        this.cardList.stepX = this.spacing;
        this.cardList.stepY = 0;
    }
    
    @Override
    protected final void layoutRightFlat() {
        super.layoutRightFlat();
        this.cardList.startX = this.x + 80;
        this.cardList.startY = this.y;
        this.cardList.stepX = this.spacing;
        this.cardList.stepY = 0;
    }
}
