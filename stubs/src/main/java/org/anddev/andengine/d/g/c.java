// Stand-in for AndEngine's FPSLogger (obfuscated as org.anddev.andengine.d.g.c): an update handler
// that would log the frame rate; there are no rendered frames, so it does nothing.
package org.anddev.andengine.d.g;

public class c implements org.anddev.andengine.c.b.a_2 {

	@Override
	public void a(float secondsElapsed) {
	}
}
