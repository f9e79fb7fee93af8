package archer.client.game.table;

import archer.client.board.CardSprite;
import archer.client.board.GameResources;
import archer.client.board.SeatBase;
import archer.client.match.InputStream2;
import archer.client.utils.HudButtons;
import archer.common.Card;
import archer.common.Hand;

import org.anddev.andengine.d.c_2;

public final class SeatView extends SeatBase {
	public boolean dealt = false;
	public org.anddev.andengine.d.e.b chipButton;
	public byte seatIndex;
	public static int baseBet = 100;
	/**
	 * Also used as the horizontal card spacing in every seat layout.
	 */
	public static int minBet = 20;

	public SeatView(InputStream2 inputStream) {
		super(inputStream);
		chipButton = new SeatTouchSprite(this, GameResources.getChipTexture());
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
		// With no cards this returns early, leaving dealt and the chip unchanged.
		if (cards.size() == 0)
			return;
		cards.detachAll();
		// Removing index 0 repeatedly empties the list without skipping entries.
		while (cards.size() > 0)
			cards.remove(0);
		applyMode(mode);
		dealt = false;
		hideChip();
	}

	public final int compareHands(SeatView other) {
		return ((Hand) this.hand).compare((Hand) other.hand);
	}

	public final Hand getHand() {
		return (Hand) this.hand;
	}

	public final void dealCards(int count) {
		float x = HudButtons.centerOffset;
		CardSprite di;
		for (int t = 0; t < count; t++) {
			// Placeholder cards are built with rank and suit 1, then turned face down, so no real
			// card is shown.
			di = new CardSprite((byte) 1, (byte) 1, x, 187);
			di.turnDown();
			cards.addCard(di);
			
		}
	}

	public final void addCard(Card c) {
		float x = HudButtons.centerOffset;
		CardSprite di;
		// A null card is drawn face down and is not added to the hand.
		if (c != null) {
			di = new CardSprite(c.rank, c.suit, x, 187);
			this.hand.insert(c);
		} else {
			di = new CardSprite((byte) 1, (byte) 1, x, 187);
			di.turnDown();
		}
		cards.addCard(di);
	}

	public final void setHand(Hand h) {
		dealt = true;
		this.hand = h;
		// Bounded by both sizes, so hand cards without a sprite are skipped.
		for (int t = 0; t < hand.size() && t < cards.size(); t++) {
			Card c = hand.get(t);
			cards.get(t).setFace(c.rank, c.suit);
			cards.get(t).turnUp();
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
			// Updates that bring no more cards than are already held are ignored.
			if (hand.size() >= h.size())
				return;
			if (mode == 0) {
				refreshLabel();
				return;
			}

			// drop the cards that are already held
			for (int t = 0; t < this.hand.size(); t++) {
				// This removes cards from the caller's hand h.
				Card existing = h.find(hand.get(t).rank, hand.get(t).suit);
				if (existing != null)
					h.remove(existing);

			}

			// 1000 means no face-down sprite; new cards still join the hand but no sprite is
			// turned.
			int t = 1000;// first card not yet revealed
			for (int e = 0; e < cards.size(); e++) {
				if (((CardSprite) cards.get(e)).revealed == 0) {
					t = e;
					break;
				}
			}

			for (int s = 0; s < h.size(); s++) {
				hand.insert(h.get(s));
				if (t < cards.size()) {
					CardSprite sprite = (CardSprite) cards.get(t);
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
		// Kinds 9, 10, 28, 29 and 30 get fixed labels; any other kind shows its point total.
		switch (((Hand) this.hand).getKind()) {
			case 9:
				text = stag[4];
				break;
			case 10:
				text = stag[3];
				break;
			case 28:
				text = stag[2];
				break;
			case 29:
				text = stag[1];
				break;
			case 30:
				text = stag[0];
				break;
			default:
				text = ((Hand) this.hand).getPoints()+" điểm";
				break;
		}

		setLabel(text);
		queueMessage(text);
	}

	@Override
	public final boolean rebuild() {

		if (!super.rebuild()) return false;
		else {
			this.frame.attachTo(scene);
			cards.detachAll();

			// The chip is refreshed later by SeatRefreshTask, after the rebuild.
			scene.a(new SeatRefreshTask(this));
			return true;
		}
	}

	@Override
	public final void attachTo(org.anddev.andengine.d.c.b table) {
		super.attachTo(table);
		cards.attachTo(table);
		table.b((c_2) chipButton);
	}

	@Override
	public final void placeAt(int rotateRight) {
		super.placeAt(rotateRight);
		// Centres the chip on the seat position.
		chipButton.a_(x - chipButton.h() / 2, y - chipButton.i() / 2);
	}

	@Override
	protected final void layoutSelf() {
		super.layoutSelf();
		cards.originX = x + 100;
		cards.originY = y - 10;
		cards.gapX = minBet;
		cards.gapY = 0;
	}
	
	@Override
	protected final void layoutRightUpper() {
		super.layoutRightUpper();
		cards.originX = x - 80;
		cards.originY = y;
		cards.gapX = minBet;
		cards.gapY = 0;
	}
	
	@Override
	protected final void layoutRightLower() {
		super.layoutRightLower();
		cards.originX = x - 80;
		cards.originY = y;
		cards.gapX = minBet;
		cards.gapY = 0;
	}
	
	@Override
	protected final void layoutLeftUpper() {
		super.layoutLeftUpper();
		cards.originX = x + 80;
		cards.originY = y;
		cards.gapX = minBet;
		cards.gapY = 0;
	}
	
	@Override
	protected final void layoutLeftLower() {
		super.layoutLeftLower();
		cards.originX = x + 80;
		cards.originY = y;
		cards.gapX = minBet;
		cards.gapY = 0;
	}
	
	@Override
	protected final void layoutTop() {
		super.layoutTop();
		cards.originX = x + 80;
		cards.originY = y;
		cards.gapX = minBet;
		cards.gapY = 0;
	}
}
