// Stand-in for AndEngine's RatioResolutionPolicy (obfuscated as org.anddev.andengine.c.c.a.c):
// there is no surface to fit, so it only carries the ratio it was given.
package org.anddev.andengine.c.c.a;

public class c {

	public c(float width, float height) {
	}
}
