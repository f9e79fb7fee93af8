// Stand-in for AndEngine's RectangularShape, the base of Sprite and Text (the code calls its
// members only through those, so it carries its readable name here): an entity with a size.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;

public class RectangularShape extends Entity {

	private volatile float width;
	private volatile float height;

	public RectangularShape(float x, float y, float width, float height) {
		super(x, y);
		this.width = width;
		this.height = height;
	}

	/** setSize */
	public void f(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/** setWidth */
	public void d(float width) {
		this.width = width;
	}

	/** setHeight */
	public void e(float height) {
		this.height = height;
	}

	/** getWidth */
	public float h() {
		return width;
	}

	/** getHeight */
	public float i() {
		return height;
	}

	public float getWidth() {
		return h();
	}

	public float getHeight() {
		return i();
	}
}
