// Stand-in for AndEngine's IUpdateHandler (obfuscated as org.anddev.andengine.c.b.a_2): a
// callback run once per frame of the update loop.
package org.anddev.andengine.c.b;

public interface a_2 {

	/** onUpdate */
	void a(float secondsElapsed);
}
