package archer.client.d.scene;

import archer.client.board.BaseScene;
import archer.client.board.GameResources;
import archer.client.board.TableListener;
import archer.client.match.InputStream2;
import archer.common.CardList2;

/**
 * Each layout side sets where the card group starts, its step between cards, and where the label
 * goes.
 */
public final class ArcherScene extends BaseScene {
	/**
	 * Whether the crosshair is shown
	 */
	protected boolean charging;

	protected int state;

	protected boolean locked = false;

	/**
	 * Built at -100, -100, the same pair hideCrosshair passes back.
	 */
	org.anddev.andengine.d.e.b crosshair = new org.anddev.andengine.d.e.b(-100, -100,
			GameResources.getLostTurn());

	public ArcherScene(InputStream2 lb) {
		super(lb);
	}

	@Override
	public final void reset() {
		super.reset();
		hideCrosshair();
		locked = false;
		// All cards are detached first, then removed from the front until the group is empty.
		if (cardGroup.size() != 0) {
			cardGroup.detachAll();
			while (cardGroup.size() > 0) {
				cardGroup.remove(0);
			}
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
		// charging stays true until hideCrosshair runs, either directly or through reset.
		charging = true;
		crosshair.a_(x - crosshair.h() / 2.0F, y - crosshair.i() / 2.0F);
		crosshair.m(100);
		GameResources.textureManager.a(new EndTurnTask(this));
	}

	public final boolean isCharging() {
		return charging;
	}

	public final boolean isFinished() {
		return state == 13;
	}

	public final void setState(int s) {
		state = s;
	}

	public final int getState() {
		return state;
	}

	public final boolean isIdle() {
		return state == 0;
	}

	public final void shoot(CardList2 cl) {
		setCards(cl);

		cardGroup.setDisplayMode(1);
		cardGroup.arrange();
	}

	public final void selectTarget() {
		select(8);
	}

	public final void selectSpecial() {
		select(9);
	}

	public final void selectCurrent() {
		select(selection);
	}

	/**
	 * Enables touch, dragging and selection with uel as listener. Cards are refreshed before being
	 * turned face up.
	 */
	public final void configureBody(TableListener uel) {
		cardGroup.setTouchable(true);

		cardGroup.setListener(uel);
		cardGroup.setDraggable(true);

		cardGroup.refresh();

		cardGroup.setFaceUp(true);
		cardGroup.selectable = true;
	}

	@Override
	public final boolean apply() {
		// The result mirrors super.apply(). The card group is only detached when it succeeds.
		boolean r = true;
		if (!super.apply()) {
			r = false;
		} else {
			cardGroup.detachAll();

			// Remove the crosshair from the scene once it is attached
			if (parentScene != null && crosshair != null && crosshair.P()) {
				// Queued only when a parent scene exists and crosshair.P() holds.
				parentScene.a(new ReleaseShotTask(this));
			}

			r = true;
		}

		return r;
	}

	@Override
	public final void attachTo(org.anddev.andengine.d.c.b s) {
		super.attachTo(s);

		cardGroup.attachTo(s);
		// The crosshair is attached to s after the cards.
		s.b((org.anddev.andengine.d.c_2) crosshair);
	}

	@Override
	protected final void layoutBottom() {
		super.layoutBottom();
		// With scaledWidth 800, startX is 450 and stepX is 700/13.
		cardGroup.startX = (GameResources.scaledWidth + 100) / 2;
		cardGroup.startY = 370.0F;
		cardGroup.stepX = (GameResources.scaledWidth - 100) / 13;
		cardGroup.stepY = 0;

		labelX = cardGroup.startX;
		// The label sits 20 above the card row.
		labelY = cardGroup.startY - 20;
	}

	@Override
	protected final void layoutLeft() {
		super.layoutLeft();
		cardGroup.startX = x;
		cardGroup.startY = y;
		cardGroup.stepX = 0;
		cardGroup.stepY = 30;

		// The label sits 80 left of the column. layoutTop puts it 80 below the cards and
		// layoutRight 80 to the right.
		labelX = cardGroup.startX - 80;
		labelY = cardGroup.startY;
	}

	@Override
	protected final void layoutTop() {
		super.layoutTop();
		cardGroup.startX = x;
		cardGroup.startY = y;
		cardGroup.stepX = 30;
		cardGroup.stepY = 0;

		labelX = cardGroup.startX;
		labelY = cardGroup.startY + 80;
	}

	@Override
	protected final void layoutRight() {
		super.layoutRight();
		cardGroup.startX = x;
		cardGroup.startY = y;
		cardGroup.stepX = 0;
		cardGroup.stepY = 30;

		labelX = cardGroup.startX + 80;
		labelY = cardGroup.startY;
	}
}
