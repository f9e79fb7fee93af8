// Stand-in for AndEngine's Camera (obfuscated as org.anddev.andengine.c.a.a_2): only the size of
// the scene area it shows; nothing is drawn.
package org.anddev.andengine.c.a;

public class a_2 {

	private final float width;
	private final float height;

	public a_2(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
