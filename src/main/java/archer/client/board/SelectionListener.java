package archer.client.board;

/**
 * The table's action bar along the bottom edge: the primary button in the middle and four buttons,
 * two on each side. setSelection(left, right) shows the first left buttons from the left edge and
 * the last right buttons from the right edge; the others wait off the table. Unless the table is
 * between hands (TableScene.isBetweenHands), the primary button and the table's start are off it too.
 */
public final class SelectionListener {

	private static final float HIDDEN_Y = -200.0F;

	public final ActionButton[] buttons = new ActionButton[4];
	public final ActionButton primaryButton;
	private int left;
	private int right;
	private boolean active = true;
	private boolean seatsLocked;
	private final TableScene scene;

	public SelectionListener(TableScene scene) {
		this.scene = scene;
		buttons[0] = new ActionButton(HIDDEN_Y, GameResources.getLeftButton(), GameResources.boldFont18);
		buttons[1] = new ActionButton(HIDDEN_Y, GameResources.getCenterLeftButton(), GameResources.boldFont18);
		buttons[2] = new ActionButton(HIDDEN_Y, GameResources.getCenterRightButton(), GameResources.boldFont18);
		buttons[3] = new ActionButton(HIDDEN_Y, GameResources.getRightButton(), GameResources.boldFont18);
		primaryButton = new ActionButton(HIDDEN_Y, GameResources.getCenterButton(), GameResources.boldFont18);
		for (ActionButton button : buttons) {
			button.m(100);
		}
		primaryButton.m(100);
	}

	public void setSelection(int left, int right) {
		this.left = left;
		this.right = right;
		refresh();
	}

	/** Hides the four side buttons; the primary button stays. */
	public void clearSelection() {
		setSelection(0, 0);
	}

	/** Puts the selected buttons and the primary button on the bottom edge. */
	public void refresh() {
		float y = 480.0F - buttons[0].i() - 5.0F;
		float x = 5.0F;
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].a_(0.0F, HIDDEN_Y);
		}
		for (int i = 0; i < left; i++) {
			buttons[i].a_(x, active ? y : HIDDEN_Y);
			x += buttons[i].h() + 5.0F;
		}
		x = GameResources.scaledWidth - 5.0F;
		for (int i = buttons.length - 1; i >= buttons.length - right; i--) {
			x -= buttons[i].h();
			buttons[i].a_(x, active ? y : HIDDEN_Y);
			x -= 5.0F;
		}
		boolean betweenHands = scene.isBetweenHands();
		primaryButton.a_((GameResources.scaledWidth - primaryButton.h()) / 2.0F,
				active && betweenHands ? 480.0F - primaryButton.i() - 5.0F : HIDDEN_Y);
		scene.playerBar.follow(betweenHands);
		// The bar lies over the hand dealt after it: drawn over it and touched before it.
		for (ActionButton button : buttons) {
			button.bringToFront();
		}
		primaryButton.bringToFront();
	}

	/** Takes every button, the primary one too, off the table. */
	public void hide() {
		left = 0;
		right = 0;
		refresh();
		primaryButton.a_(primaryButton.R(), HIDDEN_Y);
	}

	public void setActive(boolean active) {
		this.active = active;
		refresh();
	}

	/**
	 * The seats are locked while a hand is under way (leaving is refused); the buttons still take
	 * touches.
	 */
	public void lockSeats() {
		seatsLocked = true;
	}

	public void unlockSeats() {
		seatsLocked = false;
	}

	public boolean isLocked() {
		return seatsLocked;
	}
}
