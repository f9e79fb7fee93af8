/*
 * A seat on the six-seat table that holds a hand, its card sprites, a bet bar and a rank label. A
 * row shows the real hand face up (setCards), two face-down cards (resetCards), or a dealt pair
 * revealed in place (setCardPair). CardPlayTask then merges in the table cards with addCards and
 * reads the hand type and the best hand. placeBet keeps the bet total that setCards and resetCards
 * show again.
 */
package archer.client.table;

import archer.client.board.GameResources;
import archer.client.board.TableSeat;
import archer.client.battle.EnergyBar;
import archer.client.board.CardSprite;
import archer.client.match.SeatPlayer;
import archer.common.Card;
import archer.common.CardList2;
import archer.common.PokerHand;

import java.util.Iterator;

public final class CardRow extends TableSeat {
    /** The row's bets in the round, shown beside it. */
    public final EnergyBar board = new EnergyBar();
    /**
     * Running bet total: placeBet adds to it, and setCards and resetCards show it on the bar.
     */
    public int boardData;
    private int balance;
    /**
     * Starts true; the table's state message sets it from each seat's online byte.
     */
    private boolean online = true;
    /** The hand's rank, under the row's cards. */
    private final org.anddev.andengine.d.f.a_2 label = new org.anddev.andengine.d.f.a_2(0.0F, 0.0F, GameResources.boldFont18, "", 30);

    public CardRow(SeatPlayer player) {
        super(player);
    }

    /**
     * Replaces the row's sprites with one face-up sprite per card in hand order.
     */
    public final void setCards(PokerHand cards) {
        this.board.setValue(this.boardData);
        this.board.show();

        this.cards = cards;
        this.cardList.detachSprites();

        Iterator<Card> it = cards.iterator();

        while (it.hasNext()) {
            Card card = it.next();
            CardSprite sprite = new CardSprite(card.rank, card.suit, 0, 0);
            // Appending at size() keeps the hand's order, and arrange runs once after all the
            // inserts.
            this.cardList.insertCard(this.cardList.size(), sprite);
        }
        
        this.cardList.arrange();
    }

    public final void resetCards() {
        this.board.setValue(this.boardData);
        this.board.show();
        
        this.cardList.detachSprites();

        // two face-down cards
        for (int i = 0; i < 2; i++) {
            // Both sprites are rank 1, suit 1 and turned down, so inserting each at index 0 gives
            // two identical hidden cards.
            CardSprite s = new CardSprite((byte)1, (byte)1, 0, 0);
            s.turnDown();
            this.cardList.insertCard(0, s);
        }

        this.cardList.arrange();
    }
    
    public final boolean prepare() {
        if (this.scene == null) {
            return false;
        } else {
            // A row with no scene is left untouched; otherwise its sprites are detached.
            this.cardList.detachSprites();
            return true;
        }
    }
    
    public final void setCardPair(Card card1, Card card2) {
        // The hand is replaced by exactly these two cards every time, but the sprites change only
        // while the row is playing.
        this.cards = new PokerHand();
        this.cards.add(card1);
        this.cards.add(card2);
        
        if (this.isPlaying()) {
            // Pads the sprite list to two face-down cards if it is shorter. The first two sprites
            // then take the pair's faces and turn up, and any further sprites stay as they were.
            if (this.cardList .size() < 2) {
                while (this.cardList.size() < 2) {
                    CardSprite sprite = new CardSprite((byte)1, (byte)1, 0, 0);
                    sprite.turnDown();
                    this.cardList.addCard(sprite);
                }
                this.cardList.arrange();
            }

            this.cardList.get(0).setFace(card1.rank, card1.suit);
			this.cardList.get(0).turnUp();
            this.cardList.get(1).setFace(card2.rank, card2.suit);
            this.cardList.get(1).turnUp();
        }
    }

    /**
     * Each card goes in sorted, so the hand built by setCardPair or setCards must already be a
     * PokerHand, as getCardCount and getCards cast it.
     */
    public final void addCards(CardList2 cards) {
        Iterator<Card> it = cards.iterator();
        
        while (it.hasNext()) {
            Card card = it.next();
            this.cards.insertSorted(card);
        }
    }
    
	public final int getCardCount() {
		// The result indexes GameTable.rankLabels, which has nine entries.
		return ((PokerHand) this.cards).handType();
	}

    public final PokerHand getCards() {
        return ((PokerHand) this.cards).bestHand();
    }

	@Override
	public final void attachTo(org.anddev.andengine.d.c.b board)	{
		super.attachTo(board);
		this.board.attachTo(board);
		board.b((org.anddev.andengine.d.c_2) this.label);
		this.cardList.attachTo(board);
	}

    /**
     * layoutBesideLeft matches layoutLeftHalf, and the three right-hand layouts match this one
     * except that this one lifts the row by 10.
     */
    protected final void layoutBesideRight() {
        this.cardList.x = this.x + 80;
        this.cardList.y = this.y - 10;
        this.cardList.spacing = 20;
        this.cardList.stepY = 0;
    }
	
    protected final void layoutBesideLeft() {
        this.cardList.x = this.x - 80;
        this.cardList.y = this.y;
        this.cardList.spacing = 20;
        this.cardList.stepY = 0;
    }
	
    protected final void layoutLeftHalf() {
        this.cardList.x = this.x - 80;
        this.cardList.y = this.y;
        this.cardList.spacing = 20;
        this.cardList.stepY = 0;
    }
    
    protected final void layoutRightHalf() {
        this.cardList.x = this.x + 80;
        this.cardList.y = this.y;
        this.cardList.spacing = 20;
        this.cardList.stepY = 0;
    }

    protected final void layoutRightDown() {
        this.cardList.x = this.x + 80;
        this.cardList.y = this.y;
        this.cardList.spacing = 20;
        this.cardList.stepY = 0;
    }
    
    protected final void layoutRightFlat() {
        this.cardList.x = this.x + 80;
        this.cardList.y = this.y;
        this.cardList.spacing = 20;
        this.cardList.stepY = 0;
    }

    /**
     * Positions 0 to 5 go round from the bottom (the local seat) to the right, top and left; the
     * cards of the side seats lie towards the middle of the table.
     */
    @Override
    public final void placeAt(int position) {
        // A seat at (400, 300) after layoutFor, in position 0, puts its cards at (480, 290) spaced
        // 20, messages at y 250 and the bet bar at y 240. arrange runs last so the sprites take
        // the new layout.
        slot = position;
        layoutFor(position, 6);
        bubbleX = x;
        bubbleY = y;
        messageX = x;
        messageY = y - 50;
        this.board.anchorX = x;
        this.board.anchorY = y - 60;
        switch (position) {
            case 0:
                layoutBesideRight();
                break;
            case 1:
                layoutBesideLeft();
                break;
            case 2:
                layoutLeftHalf();
                break;
            case 3:
                layoutRightHalf();
                break;
            case 4:
                layoutRightDown();
                break;
            default:
                layoutRightFlat();
                break;
        }
        this.cardList.arrange();
    }

    /** The row puts a bet in (a blind). */
    public final void placeBet(int amount) {
        // Bets of 10 then 20 leave boardData at 30 and take 30 from the seat's money through
        // addMoney.
        this.boardData += amount;
        this.board.setValue(this.boardData);
        this.board.show();
        addMoney(-amount);
    }

    public final void setBalance(int balance) {
        this.balance = balance;
    }

    public final void setOnline(boolean online) {
        this.online = online;
    }

    public final boolean isOnline() {
        return this.online;
    }

    /** A row in the game that has not left it. */
    public final boolean isActive() {
        return this.online && isPlaying();
    }

    public final void setStatus(String text) {
        this.label.a(text);
        // The label is placed from the card list's position at the time of the call, one
        // CardSprite.HEIGHT below it.
        this.label.a_(this.cardList.x, this.cardList.y + CardSprite.HEIGHT);
    }

    public final String getStatus() {
        return this.label.getText();
    }

    public final void setCaption(String text) {
        // Forwards to the seat's showMessage; CardPlayTask sets caption and status to the same
        // label.
        showMessage(text);
    }
}
