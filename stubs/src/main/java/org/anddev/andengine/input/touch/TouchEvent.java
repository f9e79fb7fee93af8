// Stand-in for AndEngine's TouchEvent under its readable name
// (org.anddev.andengine.input.touch.TouchEvent): a touch in scene coordinates with a MotionEvent
// action code (ACTION_DOWN 0, ACTION_UP 1, ACTION_MOVE 2). The code also spells it
// org.anddev.andengine.e.a.a and e.a.a_2, which extend this one so one event fits every callback.
package org.anddev.andengine.input.touch;

public class TouchEvent {

	private final float x;
	private final float y;
	private final int action;

	public TouchEvent(float x, float y, int action) {
		this.x = x;
		this.y = y;
		this.action = action;
	}

	public int getAction() {
		return action;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
