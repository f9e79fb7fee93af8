// Stand-in for AndEngine's ColorBackground (obfuscated as org.anddev.andengine.d.c.a.b): a scene
// background colour; nothing is drawn.
package org.anddev.andengine.d.c.a;

public class b {

	public b(float red, float green) {
	}
}
