// Stand-in for AndEngine's TouchEvent, second obfuscated spelling (org.anddev.andengine.e.a.a).
package org.anddev.andengine.e.a;

import org.anddev.andengine.input.touch.TouchEvent;

public class a extends TouchEvent {

	public a(float x, float y, int action) {
		super(x, y, action);
	}

	/** getAction */
	public int e() {
		return getAction();
	}
}
