/*
 * Builds the controls below the slot board and wires them to the game. setScene must come before
 * init, because init loads its textures through scene.activity and attaches everything to scene.
 * init must come before bind, because bind uses creditText and spinButton. bind connects the
 * credit text to the controller's credit counter, shows the player's money, and makes each spin
 * click call game.spin.
 */
package archer.client.game.timer;

import android.graphics.Color;
import android.graphics.Typeface;

import archer.client.board.ClickableSprite;
import archer.client.listeners.ClickListener;

/**
 * The slot machine's controls under the board: the credits, the spin button and the back button.
 */
public final class ControlPanel {
	public ClickableSprite backButton;
	public ClickableSprite spinButton;
	public org.anddev.andengine.d.f.a_2 creditText;
	GameScene scene;

	public void setScene(GameScene scene) {
		this.scene = scene;
	}

	public void init() {
		org.anddev.andengine.opengl.c.a.a.a_2 atlas = new org.anddev.andengine.opengl.c.a.a.a_2(256, 128, org.anddev.andengine.opengl.c.f.f);
		org.anddev.andengine.opengl.c.a.a.b.a("gfx/xeng/");
		org.anddev.andengine.opengl.c.d.c spin = org.anddev.andengine.opengl.c.a.a.b.a(atlas, scene.activity, "spin.png", 0, 0, 2, 1);
		// Both images go into one 256 by 128 atlas, with spin at y 0 and back at y 64, so their
		// regions do not overlap.
		org.anddev.andengine.opengl.c.d.c back = org.anddev.andengine.opengl.c.a.a.b.a(atlas, scene.activity, "back.png", 0, 64, 2, 1);
		scene.activity.O().f().a(atlas);
		org.anddev.andengine.opengl.c.a.a.a_2 fontAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(256, 256, org.anddev.andengine.opengl.c.f.f);
		org.anddev.andengine.opengl.b.a_2 font = new org.anddev.andengine.opengl.b.a_2(fontAtlas, Typeface.DEFAULT_BOLD, 28, Color.YELLOW);
		scene.activity.O().f().a(fontAtlas);
		scene.activity.O().g().a(font);
		creditText = new org.anddev.andengine.d.f.a_2(135, 520, font, "0", 12);
		scene.b((org.anddev.andengine.d.c_2) creditText);
		spinButton = new ClickableSprite(285, 500, spin);
		spinButton.clickable = false;
		spinButton.attachToScene(scene);
		backButton = new ClickableSprite(15, 500, back);
		backButton.attachToScene(scene);
	}

	/** The credits show the player's money; the spin button spins. */
	public void bind(final GameController game) {
		// The text is attached before set runs, because Counter.set updates its text only when one
		// is attached; the order lets the starting money appear at once.
		game.clockText.text = creditText;
		game.clockText.set(org.game.net.client.GameClient.getInstance().getPlayer().getMoney());
		spinButton.setListener(new ClickListener() {
			@Override
			public void onClick(ClickableSprite clickableSprite) {
				game.spin();
			}
		});
	}
}
