package archer.client.board;

import archer.client.listeners.ClickListener;
import archer.client.utils.AppUtils;

/**
 * The bar in the middle of the table before a game: the owner's start button once every player is
 * ready, or the text that the table waits for players.
 */
public final class PlayerBar implements ClickListener {

	private static final float HIDDEN_Y = -200.0F;

	private final ClickableSprite startButton;
	private final org.anddev.andengine.d.f.a_2 waitingText;
	private TableScene scene;
	private boolean startShown;

	public PlayerBar() {
		startButton = new ClickableSprite(0.0F, HIDDEN_Y, GameResources.getCenterButton());
		startButton.setListener(this);
		waitingText = new org.anddev.andengine.d.f.a_2(0.0F, 0.0F, GameResources.boldFont26,
				AppUtils.getStringRes(GameResources.activity, talmelin.gamehd.R.string.waiting_players), 60);
		waitingText.c(false);
	}

	public void attachTo(TableScene scene) {
		this.scene = scene;
		startButton.attachToScene(scene);
		scene.b((org.anddev.andengine.d.c_2) waitingText);
	}

	public void showStart() {
		waitingText.c(false);
		startButton.locked = false;
		startShown = true;
		startButton.a_((GameResources.scaledWidth - startButton.h()) / 2.0F, 300.0F);
	}

	public void showWaiting() {
		startShown = false;
		startButton.a_(startButton.R(), HIDDEN_Y);
		waitingText.a_((GameResources.scaledWidth - waitingText.h()) / 2.0F, 300.0F);
		waitingText.c(true);
	}

	/** The start button stays in place but takes no touches. */
	public void disable() {
		startButton.locked = true;
	}

	public void hide() {
		startShown = false;
		startButton.a_(startButton.R(), HIDDEN_Y);
		waitingText.c(false);
	}

	/** The start shown is off the table while a hand is under way, and back on it after. */
	void follow(boolean betweenHands) {
		startButton.a_(startButton.R(), startShown && betweenHands ? 300.0F : HIDDEN_Y);
	}

	@Override
	public void onClick(ClickableSprite sprite) {
		scene.onSitDown();
	}
}
