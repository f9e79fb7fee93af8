package archer.client.battle;

import archer.client.board.GameResources;
import archer.client.utils.AppUtils;

/**
 * A seat's stake on the six-seat card table: a chip with the amount beside the seat. When the bets
 * are settled it moves from its anchor to where the money goes.
 */
public final class EnergyBar {

	public final org.anddev.andengine.d.e.b background = new org.anddev.andengine.d.e.b(0.0F, 0.0F, GameResources.getBetBackground());
	private final org.anddev.andengine.d.f.a_2 valueText = new org.anddev.andengine.d.f.a_2(0.0F, 0.0F, GameResources.boldFont18, "0$", 20);
	public float anchorX;
	public float anchorY;
	private int value;
	private boolean owner;

	public void attachTo(org.anddev.andengine.d.c.b scene) {
		scene.b((org.anddev.andengine.d.c_2) background);
		scene.b((org.anddev.andengine.d.c_2) valueText);
		hide();
	}

	public void setValue(int value) {
		this.value = value;
		valueText.a(AppUtils.formatWithCommas(value) + "$");
	}

	public int getValue() {
		return value;
	}

	/** The table owner's bar shows no stake. */
	public void setOwner(boolean owner) {
		this.owner = owner;
	}

	/** Shows the bar at its anchor. */
	public void show() {
		background.c(!owner);
		valueText.c(!owner);
		moveTo(anchorX, anchorY);
	}

	public void hide() {
		background.c(false);
		valueText.c(false);
	}

	public void moveTo(float x, float y) {
		background.a_(x - background.h() / 2.0F, y - background.i() / 2.0F);
		valueText.a_(x - valueText.h() / 2.0F, y - valueText.i() / 2.0F);
	}
}
