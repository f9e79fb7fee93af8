package archer.client.d.melds;

import archer.client.board.GameResources;
import archer.client.board.TableSeat;
import archer.client.board.CardSprite;
import archer.client.match.SeatPlayer;
import archer.common.Card;
import archer.common.ThreeCardHand;

/**
 * Seat row holding a three-card hand; its card group sits 80 units to one side of the seat, set by
 * each layout method.
 */
public final class MeldPile extends TableSeat {
    /** The seat's money in the round (from the table's state) and whether it plays it. */
    private int balance;
    private boolean active;
    /** The hand's rank or points, under the seat's cards. */
    private final org.anddev.andengine.d.f.a_2 label = new org.anddev.andengine.d.f.a_2(0.0F, 0.0F, GameResources.boldFont18, "", 30);

    public MeldPile(SeatPlayer player) {
        super(player);
    }

    /**
     * Takes the row's old sprites off, puts one sprite per card, then lays the group out once.
     */
    public final void setHand(ThreeCardHand hand) {
        this.cardList.detachSprites();
        this.cards = hand;
        for (Card card : hand) {
            CardSprite card2 = new CardSprite(card.rank, card.suit, 0.0f, 0.0f);
            this.cardList.insertCard(this.cardList.size(), card2);
        }
        this.cardList.arrange();
    }

    /**
     * Takes the row's old sprites off and puts three face-down placeholder sprites of kind 1, value 1.
     */
    public final void clearTiles() {
        this.cardList.detachSprites();
        for (int i = 0; i < 3; ++i) {
            CardSprite card = new CardSprite((byte)1, (byte)1, 0.0f, 0.0f);
            card.turnDown();
            this.cardList.insertCard(0, card);
        }
        this.cardList.arrange();
    }

    public final boolean isReady() {
        // Card visibility is applied only once the seat is on a scene.
        if (this.scene == null) {
            return false;
        }
        this.cardList.setFaceUp(true);
        return true;
    }

    /**
     * The hand is always rebuilt sorted, but sprites change only when cards.length sprites are
     * already present, such as the three from clearTiles.
     */
    public final void setCards(Card... cards) {
        ThreeCardHand hand = new ThreeCardHand();
        for (Card card : cards) {
            hand.insertSorted(card);
        }
        this.cards = hand;
        if (this.cardList.size() < cards.length) {
            return;
        }
        for (int i = 0; i < cards.length; ++i) {
            this.cardList.get(i).rank = cards[i].rank;
            this.cardList.get(i).suit = cards[i].suit;
            this.cardList.get(i).turnUp();
        }
    }

    /**
     * MeldGame uses this rank as an index into a four-label array, so it must be 0 to 3.
     */
    public final int tileValue() {
        return ((ThreeCardHand)this.cards).getHandRank();
    }

    public final int tileCount() {
        return ((ThreeCardHand)this.cards).getBaccaratPoints();
    }

    @Override
    public final void attachTo(org.anddev.andengine.d.c.b entity) {
        super.attachTo(entity);
        entity.b((org.anddev.andengine.d.c_2) this.label);
        this.cardList.attachTo(entity);
    }

    protected final void layoutAbove() {
        // Only this layout caps the group at 10 cards and shifts it by -10 in y.
        this.cardList.x = this.x + 80.0f;
        this.cardList.y = this.y - 10.0f;
        this.cardList.spacing = 20.0f;
        this.cardList.stepY = 0.0f;
    }

    protected final void layoutLeft() {
        this.cardList.x = this.x - 80.0f;
        this.cardList.y = this.y;
        this.cardList.spacing = 20.0f;
        this.cardList.stepY = 0.0f;
    }

    protected final void layoutBelowLeft() {
        this.cardList.x = this.x - 80.0f;
        this.cardList.y = this.y;
        this.cardList.spacing = 20.0f;
        this.cardList.stepY = 0.0f;
    }

    protected final void layoutRight() {
        this.cardList.x = this.x + 80.0f;
        this.cardList.y = this.y;
        this.cardList.spacing = 20.0f;
        this.cardList.stepY = 0.0f;
    }

    protected final void layoutRightAlt() {
        this.cardList.x = this.x + 80.0f;
        this.cardList.y = this.y;
        this.cardList.spacing = 20.0f;
        this.cardList.stepY = 0.0f;
    }

    protected final void layoutFarRight() {
        this.cardList.x = this.x + 80.0f;
        this.cardList.y = this.y;
        this.cardList.spacing = 20.0f;
        this.cardList.stepY = 0.0f;
    }

    /**
     * Positions 0 to 5 go round from the bottom (the local seat) to the right, top and left; the
     * cards of the side seats lie towards the middle of the table.
     */
    @Override
    public final void placeAt(int position) {
        slot = position;
        layoutFor(position, 6);
        bubbleX = x;
        bubbleY = y;
        messageX = x;
        messageY = y - 50.0f;
        switch (position) {
            case 0:
                layoutAbove();
                break;
            case 1:
                layoutLeft();
                break;
            case 2:
                layoutBelowLeft();
                break;
            case 3:
                layoutRight();
                break;
            case 4:
                layoutRightAlt();
                break;
            default:
                layoutFarRight();
                break;
        }
        this.cardList.arrange();
    }

    public final void setBalance(int balance) {
        this.balance = balance;
    }

    public final int getBalance() {
        return this.balance;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final boolean isEnabled() {
        return this.active;
    }

    public final void setLabel(String text) {
        this.label.a(text);
        this.label.a_(this.cardList.x, this.cardList.y + CardSprite.HEIGHT);
    }

    public final String getLabel() {
        return this.label.getText();
    }
}
