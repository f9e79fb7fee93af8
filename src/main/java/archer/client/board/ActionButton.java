package archer.client.board;

/**
 * A button of the table's action bar: a clickable sprite with a text label centred on it. The bar
 * hides a button by moving it off the table.
 */
public class ActionButton extends ClickableSprite {

	public boolean enabled = true;
	private final org.anddev.andengine.d.f.a_2 label;
	private org.anddev.andengine.d.c.b scene;

	public ActionButton(float y, org.anddev.andengine.opengl.c.d.c texture,
			org.anddev.andengine.opengl.b.a_2 font) {
		super(0.0F, y, texture);
		label = new org.anddev.andengine.d.f.a_2(0.0F, 0.0F, font, "", 40);
		b((org.anddev.andengine.d.c_2) label);
	}

	public final void setLabel(String text) {
		label.a(text);
		label.a_((h() - label.h()) / 2.0F, (i() - label.i()) / 2.0F);
	}

	public final String getLabel() {
		return label.getText();
	}

	public final void setButtonWidth(int width) {
		d(width);
	}

	public final void setButtonHeight(int height) {
		e(height);
	}

	public final void attachTo(org.anddev.andengine.d.c.b scene) {
		this.scene = scene;
		attachToScene(scene);
	}

	/**
	 * Makes the button the scene's front touch area again, ahead of cards dealt after it: the
	 * table scene asks its touch areas front to back, and the bar lies over the cards.
	 */
	public final void bringToFront() {
		if (scene != null && scene.b((org.anddev.andengine.d.c.e) this)) {
			scene.a((org.anddev.andengine.d.c.e) this);
		}
	}
}
