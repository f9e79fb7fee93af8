package archer.client.game.table;

import archer.client.board.CardSprite;
import archer.client.board.GameResources;
import archer.client.board.TableSeat;
import archer.client.match.SeatPlayer;
import archer.client.utils.HudButtons;
import archer.common.Card;
import archer.common.Hand;

import org.anddev.andengine.d.c_2;

public final class SeatView extends TableSeat {
	public boolean dealt = false;
	public org.anddev.andengine.d.e.b chipButton;
	public byte seatIndex;
	public static int baseBet = 100;
	/**
	 * Also used as the horizontal card spacing in every seat layout.
	 */
	public static int minBet = 20;
	/** 0 the dealer, 1 a player in the hand, 2 a seat out of it. */
	public int role = 1;
	/** 0 shows only the hand's label, 1 its cards too. */
	public int mode = 1;
	/** The money the seat won or lost in the hand. */
	public int balanceChange;
	private org.anddev.andengine.d.f.a_2 label;

	public SeatView(SeatPlayer player) {
		super(player);
		chipButton = new SeatTouchSprite(this, GameResources.getCoin());
		chipButton.f(170, 170);
		// The chip starts hidden; showChip makes it visible.
		chipButton.c(false);
	}

	public final void showChip() {
		chipButton.c(true);
		if (scene != null) {
			scene.b((org.anddev.andengine.d.c.e) chipButton);
			scene.a((org.anddev.andengine.d.c.e) chipButton);
		}
	}

	public final void hideChip() {
		chipButton.c(false);
		if (scene != null) {
			scene.b((org.anddev.andengine.d.c.e) chipButton);
		}
	}

	@Override
	public final void reset() {
		super.reset();
		// With no cardList this returns early, leaving dealt and the chip unchanged.
		if (cardList.size() == 0)
			return;
		cardList.detachSprites();
		// Removing index 0 repeatedly empties the list without skipping entries.
		while (cardList.size() > 0)
			cardList.remove(0);
		cardList.setDisplayMode(mode);
		dealt = false;
		hideChip();
	}

	public final int compareHands(SeatView other) {
		return ((Hand) this.cards).compare((Hand) other.cards);
	}

	public final Hand getHand() {
		return (Hand) this.cards;
	}

	public final void dealCards(int count) {
		float x = HudButtons.centerOffset;
		CardSprite di;
		for (int t = 0; t < count; t++) {
			// Placeholder cardList are built with rank and suit 1, then turned face down, so no real
			// card is shown.
			di = new CardSprite((byte) 1, (byte) 1, x, 187);
			di.turnDown();
			cardList.addCard(di);
			
		}
	}

	public final void addCard(Card c) {
		float x = HudButtons.centerOffset;
		CardSprite di;
		// A null card is drawn face down and is not added to the cards.
		if (c != null) {
			di = new CardSprite(c.rank, c.suit, x, 187);
			this.cards.add(c);
		} else {
			di = new CardSprite((byte) 1, (byte) 1, x, 187);
			di.turnDown();
		}
		cardList.addCard(di);
	}

	public final void setHand(Hand h) {
		dealt = true;
		this.cards = h;
		// Bounded by both sizes, so cards cardList without a sprite are skipped.
		for (int t = 0; t < cards.size() && t < cardList.size(); t++) {
			Card c = cards.get(t);
			cardList.get(t).setFace(c.rank, c.suit);
			cardList.get(t).turnUp();
		}
		refreshLabel();
	}

	public final void updateHand(Hand h) {
		// The first update only marks the seat dealt; mode 0 refreshes just the label.
		if (!dealt) {
			if (mode == 0) refreshLabel();
			else setHand(h);
			dealt = true;
		} else {
			// Updates that bring no more cardList than are already held are ignored.
			if (cards.size() >= h.size())
				return;
			if (mode == 0) {
				refreshLabel();
				return;
			}

			// drop the cardList that are already held
			for (int t = 0; t < this.cards.size(); t++) {
				// This removes cardList from the caller's cards h.
				Card existing = h.findCard(cards.get(t).rank, cards.get(t).suit);
				if (existing != null)
					h.remove(existing);

			}

			// 1000 means no face-down sprite; new cardList still join the cards but no sprite is
			// turned.
			int t = 1000;// first card not yet revealed
			for (int e = 0; e < cardList.size(); e++) {
				if (!((CardSprite) cardList.get(e)).revealed) {
					t = e;
					break;
				}
			}

			for (int s = 0; s < h.size(); s++) {
				cards.add(h.get(s));
				if (t < cardList.size()) {
					CardSprite sprite = (CardSprite) cardList.get(t);
					sprite.setFace(h.get(s).rank, h.get(s).suit);
					sprite.turnUp();
					t++;
				}
			}
			refreshLabel();
		}
	}

	public final void refreshLabel() {
		String[] stag = new String[] { "Xì bàng", "Xì dzách", "Ngũ linh", "Quắc", "Chưa đủ tuổi" };
		String text;
		// The named kinds get fixed labels; any other kind shows its point total.
		switch (((Hand) this.cards).getKind()) {
			case Hand.UNDER_AGE:
				text = stag[4];
				break;
			case Hand.BUST:
				text = stag[3];
				break;
			case Hand.FIVE_CARDS:
				text = stag[2];
				break;
			case Hand.BLACKJACK:
				text = stag[1];
				break;
			case Hand.TWO_ACES:
				text = stag[0];
				break;
			default:
				text = ((Hand) this.cards).getPoints()+" điểm";
				break;
		}

		setLabel(text);
		queueMessage(text);
	}

	@Override
	public final boolean detach() {

		if (!super.detach()) return false;
		else {
			cardList.detachSprites();

			// The chip is refreshed later by SeatRefreshTask, after the rebuild.
			scene.a(new SeatRefreshTask(this));
			return true;
		}
	}

	@Override
	public final void attachTo(org.anddev.andengine.d.c.b table) {
		super.attachTo(table);
		cardList.attachTo(table);
		table.b((c_2) chipButton);
	}

	@Override
	public final void placeAt(int rotateRight) {
		slot = rotateRight;
		layoutFor(rotateRight, 6);
		bubbleX = x;
		bubbleY = y;
		messageX = x;
		messageY = y - 60;
		switch (rotateRight) {
		case 0:
			layoutSelf();
			break;
		case 1:
			layoutRightLower();
			break;
		case 2:
			layoutRightUpper();
			break;
		case 3:
			layoutTop();
			break;
		case 4:
			layoutLeftUpper();
			break;
		default:
			layoutLeftLower();
			break;
		}
		// Centres the chip on the seat position.
		chipButton.a_(x - chipButton.h() / 2, y - chipButton.i() / 2);
	}

	protected final void layoutSelf() {
		cardList.x = x + 100;
		cardList.y = y - 10;
		cardList.spacing = minBet;
		cardList.stepY = 0;
	}
	
	protected final void layoutRightUpper() {
		cardList.x = x - 80;
		cardList.y = y;
		cardList.spacing = minBet;
		cardList.stepY = 0;
	}
	
	protected final void layoutRightLower() {
		cardList.x = x - 80;
		cardList.y = y;
		cardList.spacing = minBet;
		cardList.stepY = 0;
	}
	
	protected final void layoutLeftUpper() {
		cardList.x = x + 80;
		cardList.y = y;
		cardList.spacing = minBet;
		cardList.stepY = 0;
	}
	
	protected final void layoutLeftLower() {
		cardList.x = x + 80;
		cardList.y = y;
		cardList.spacing = minBet;
		cardList.stepY = 0;
	}
	
	protected final void layoutTop() {
		cardList.x = x + 80;
		cardList.y = y;
		cardList.spacing = minBet;
		cardList.stepY = 0;
	}

	public final boolean isDealer() {
		return role == 0;
	}

	public final void applyChange(int amount) {
		balanceChange += amount;
		addMoney(amount);
	}

	/** The hand's label under the cards. */
	public final void setLabel(String text) {
		if (label == null) {
			label = new org.anddev.andengine.d.f.a_2(0, 0, GameResources.boldFont18, "", 30);
			if (scene != null) {
				scene.b((c_2) label);
			}
		}
		label.a(text);
		label.a_(cardList.x, cardList.y + CardSprite.HEIGHT + 5);
	}

	public final void showWin() {
		showBubble(10);
	}

	public final void showLoss() {
		showBubble(11);
	}

	/** Clears the hand's result before the next hand. */
	public final void clearResult() {
		balanceChange = 0;
		if (label != null) {
			label.a("");
		}
	}
}
