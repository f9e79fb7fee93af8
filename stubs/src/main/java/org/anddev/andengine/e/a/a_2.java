// Stand-in for AndEngine's TouchEvent (obfuscated as org.anddev.andengine.e.a.a_2): the event the
// scene gives its touch areas. Make one with new a_2(sceneX, sceneY, MotionEvent action).
package org.anddev.andengine.e.a;

public class a_2 extends a {

	public a_2(float x, float y, int action) {
		super(x, y, action);
	}

	/** getX */
	public float b() {
		return getX();
	}

	/** getY */
	public float c() {
		return getY();
	}
}
