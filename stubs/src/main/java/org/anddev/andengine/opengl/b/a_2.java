// Stand-in for AndEngine's Font (obfuscated as org.anddev.andengine.opengl.b.a_2): a typeface,
// size and colour; glyphs are not rendered, but Text measures with them.
package org.anddev.andengine.opengl.b;

import android.graphics.Typeface;

public class a_2 {

	private final Typeface typeface;
	private final float size;

	public a_2(org.anddev.andengine.opengl.c.a.a.a_2 texture, Typeface typeface, float size, int color) {
		this.typeface = typeface;
		this.size = size;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public float getSize() {
		return size;
	}
}
