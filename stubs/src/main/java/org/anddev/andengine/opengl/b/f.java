// Stand-in for the Font that AndEngine's FontFactory returns (obfuscated as
// org.anddev.andengine.opengl.b.f): a Font made from a TTF asset.
package org.anddev.andengine.opengl.b;

import android.graphics.Typeface;

public class f extends a_2 {

	public f(org.anddev.andengine.opengl.c.a.a.a_2 texture, Typeface typeface, float size, int color) {
		super(texture, typeface, size, color);
	}
}
