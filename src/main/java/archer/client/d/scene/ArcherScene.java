/*
 * A table seat that tracks how many cards are left, a lock flag, a running score and a crosshair
 * sprite. placeAt stores the slot and lets layoutFor set the seat position. One of four layout
 * methods then places cardList and the message anchor around that position. attachTo adds the card
 * list and the crosshair to a scene. detach takes the card sprites off and queues a
 * ReleaseShotTask for the crosshair, and startCharge queues an EndTurnTask. reset empties the hand
 * and clears the lock and the crosshair.
 */
package archer.client.d.scene;

import archer.client.board.TableSeat;
import archer.client.board.GameResources;
import archer.client.board.TableListener;
import archer.client.match.SeatPlayer;
import archer.common.CardList2;

public final class ArcherScene extends TableSeat {
	/**
	 * Whether the crosshair is shown
	 */
	protected boolean charging;

	/**
	 * isFinished compares this with 13 and isIdle with 0; only setCardsLeft changes it here.
	 */
	protected int cardsLeft;

	/**
	 * Set through setLocked and cleared by reset.
	 */
	protected boolean locked = false;

	/**
	 * Money won or lost since TableState last cleared the scores; addMoney adds to it.
	 */
	public int score;

	/**
	 * Created with the same -100, -100 pair that hideCrosshair later passes to a_.
	 */
	org.anddev.andengine.d.e.b crosshair = new org.anddev.andengine.d.e.b(-100, -100,
			GameResources.getLostTurn());

	public ArcherScene(SeatPlayer player) {
		super(player);
	}

	@Override
	public final void reset() {
		super.reset();
		hideCrosshair();
		locked = false;
		// Sprites are detached before the entries are dropped; removal always takes index 0 until
		// the list is empty.
		if (cardList.size() != 0) {
			cardList.detachSprites();
			while (cardList.size() > 0) {
				cardList.remove(0);
			}
		}
	}

	@Override
	public final void addMoney(int amount) {
		super.addMoney(amount);
		score += amount;
	}

	/**
	 * Positions 0 to 3 go round from the bottom to the right, top and left; the result badge pops
	 * on the seat and the messages go by the cards.
	 */
	@Override
	public final void placeAt(int position) {
		slot = position;
		layoutFor(position, 4);
		// Read after layoutFor, so the bubble takes the x and y that call leaves.
		bubbleX = x;
		bubbleY = y;
		switch (position) {
		case 0:
			layoutBottom();
			break;
		case 1:
			layoutRight();
			break;
		case 2:
			layoutTop();
			break;
		// Any position other than 0, 1 or 2, including negatives and 4 or more, gets the left
		// layout.
		default:
			layoutLeft();
			break;
		}
	}

	public final void setLocked(boolean lock) {
		locked = lock;
	}

	public final void hideCrosshair() {
		charging = false;
		crosshair.a_(-100, -100);
	}

	public final void startCharge() {
		charging = true;
		// Centres the crosshair on the seat by subtracting half of h() from x and half of i() from
		// y.
		crosshair.a_(x - crosshair.h() / 2.0F, y - crosshair.i() / 2.0F);
		crosshair.m(100);
		// When the queued task runs, it calls W on this seat's scene.
		GameResources.textureManager.a(new EndTurnTask(this));
	}

	public final boolean isCharging() {
		return charging;
	}

	public final boolean isFinished() {
		// 13 cards left counts as finished; 0 counts as idle.
		return cardsLeft == 13;
	}

	public final void setCardsLeft(int s) {
		cardsLeft = s;
	}

	public final int getCardsLeft() {
		return cardsLeft;
	}

	public final boolean isIdle() {
		return cardsLeft == 0;
	}

	public final void shoot(CardList2 cl) {
		setCards(cl);

		cardList.setDisplayMode(1);
		cardList.arrange();
	}

	public final void selectTarget() {
		showBubble(8);
	}

	public final void selectSpecial() {
		showBubble(9);
	}

	public final void selectCurrent() {
		showBubble(seatIndex);
	}

	public final void configureBody(TableListener uel) {
		cardList.setTouchable(true);

		cardList.setListener(uel);
		cardList.setDraggable(true);

		cardList.refresh();

		cardList.setFaceUp(true);
		cardList.selectable = true;
	}

	@Override
	public final boolean detach() {
		boolean r = true;
		// A failed base detach returns false and leaves the card sprites and the crosshair
		// untouched.
		if (!super.detach()) {
			r = false;
		} else {
			cardList.detachSprites();

			// Remove the crosshair from the scene once it is attached
			if (scene != null && crosshair != null && crosshair.P()) {
				scene.a(new ReleaseShotTask(this));
			}

			r = true;
		}

		return r;
	}

	@Override
	public final void attachTo(org.anddev.andengine.d.c.b s) {
		// The base attach runs first, then the card list, and the crosshair is added last.
		super.attachTo(s);

		cardList.attachTo(s);
		s.b((org.anddev.andengine.d.c_2) crosshair);
	}

	protected final void layoutBottom() {
		// With scaledWidth 800, the row is centred on x 450 with 700/13 between cards.
		cardList.x = (GameResources.scaledWidth + 100) / 2;
		cardList.y = 370.0F;
		cardList.spacing = (GameResources.scaledWidth - 100) / 13;
		cardList.width = GameResources.scaledWidth - 100;
		cardList.stepY = 0;

		messageX = cardList.x;
		messageY = cardList.y - 20;
	}

	/**
	 * Cards stack along y 30 apart from the seat position, with the message 80 to their left;
	 * layoutRight differs only in putting the message 80 to the right.
	 */
	protected final void layoutLeft() {
		cardList.x = x;
		cardList.y = y;
		cardList.spacing = 0;
		cardList.stepY = 30;

		messageX = cardList.x - 80;
		messageY = cardList.y;
	}

	/**
	 * Cards run along x 30 apart from the seat position, with the message 80 further along y.
	 */
	protected final void layoutTop() {
		cardList.x = x;
		cardList.y = y;
		cardList.spacing = 30;
		cardList.stepY = 0;

		messageX = cardList.x;
		messageY = cardList.y + 80;
	}

	protected final void layoutRight() {
		cardList.x = x;
		cardList.y = y;
		cardList.spacing = 0;
		cardList.stepY = 30;

		messageX = cardList.x + 80;
		messageY = cardList.y;
	}
}
