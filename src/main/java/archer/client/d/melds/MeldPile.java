package archer.client.d.melds;

import archer.client.board.BaseRow;
import archer.client.board.CardSprite;
import archer.client.match.InputStream2;
import archer.common.Card;
import archer.common.ThreeCardHand;

/**
 * Seat row holding a three-card hand; its card group sits 80 units to one side of the seat, set by
 * each layout method.
 */
public final class MeldPile extends BaseRow {
    public MeldPile(InputStream2 in) {
        super(in);
    }

    /**
     * Appends one sprite per card after any existing ones, then lays the group out once.
     */
    public final void setHand(ThreeCardHand hand) {
        this.layer.select(this.index);
        this.layer.clearSelection();
        this.hand = hand;
        for (Card card : hand) {
            CardSprite card2 = new CardSprite(card.rank, card.suit, 0.0f, 0.0f);
            this.cards.insertCard(this.cards.size(), card2);
        }
        this.cards.layoutCards();
    }

    /**
     * Inserts three shown placeholder sprites of kind 1, value 1 at the front.
     */
    public final void clearTiles() {
        this.layer.select(this.index);
        this.layer.clearSelection();
        for (int i = 0; i < 3; ++i) {
            CardSprite card = new CardSprite((byte)1, (byte)1, 0.0f, 0.0f);
            card.show();
            this.cards.insertCard(0, card);
        }
        this.cards.layoutCards();
    }

    @Override
    public final boolean isReady() {
        // The target and card visibility are applied only once the base reports ready.
        if (!super.isReady()) {
            return false;
        }
        this.layer.setTarget(this.target);
        this.cards.showCards();
        return true;
    }

    /**
     * The hand is always rebuilt sorted, but sprites change only when pending is nonzero;
     * cards.get(i) then needs cards.length sprites already present, such as the three from
     * clearTiles.
     */
    public final void setCards(Card... cards) {
        this.hand = new ThreeCardHand();
        for (Card card : cards) {
            this.hand.insertSorted(card);
        }
        if (this.pending == 0) {
            return;
        }
        for (int i = 0; i < cards.length; ++i) {
            this.cards.get(i).moveToGrid(cards[i].rank, cards[i].suit);
            this.cards.get(i).refresh();
        }
    }

    /**
     * MeldGame uses this rank as an index into a four-label array, so it must be 0 to 3.
     */
    public final int tileValue() {
        return ((ThreeCardHand)this.hand).getHandRank();
    }

    public final int tileCount() {
        return ((ThreeCardHand)this.hand).getBaccaratPoints();
    }

    @Override
    public final void attachEntity(org.anddev.andengine.d.c.b entity) {
        super.attachEntity(entity);
        this.cards.attachTo(entity);
    }

    @Override
    protected final void layoutAbove() {
        super.layoutAbove();
        // Only this layout caps the group at 10 cards and shifts it by -10 in y.
        this.cards.posX = this.posX + 80.0f;
        this.cards.posY = this.posY - 10.0f;
        this.cards.spacing = this.spacing;
        this.cards.offsetY = 0.0f;
        this.cards.maxCards = 10;
    }

    @Override
    protected final void layoutLeft() {
        super.layoutLeft();
        this.cards.posX = this.posX - 80.0f;
        this.cards.posY = this.posY;
        this.cards.spacing = this.spacing;
        this.cards.offsetY = 0.0f;
    }

    @Override
    protected final void layoutBelowLeft() {
        super.layoutBelowLeft();
        this.cards.posX = this.posX - 80.0f;
        this.cards.posY = this.posY;
        this.cards.spacing = this.spacing;
        this.cards.offsetY = 0.0f;
    }

    @Override
    protected final void layoutRight() {
        super.layoutRight();
        this.cards.posX = this.posX + 80.0f;
        this.cards.posY = this.posY;
        this.cards.spacing = this.spacing;
        this.cards.offsetY = 0.0f;
    }

    @Override
    protected final void layoutRightAlt() {
        super.layoutRightAlt();
        this.cards.posX = this.posX + 80.0f;
        this.cards.posY = this.posY;
        this.cards.spacing = this.spacing;
        this.cards.offsetY = 0.0f;
    }

    @Override
    protected final void layoutFarRight() {
        super.layoutFarRight();
        this.cards.posX = this.posX + 80.0f;
        this.cards.posY = this.posY;
        this.cards.spacing = this.spacing;
        this.cards.offsetY = 0.0f;
    }
}
