// Stand-in for AndEngine's BitmapTextureAtlas (obfuscated as org.anddev.andengine.opengl.c.a.a.a_2):
// an atlas of the given size; regions are placed on it by the region factory (opengl.c.a.a.b).
// Nothing is uploaded to GL.
package org.anddev.andengine.opengl.c.a.a;

public class a_2 {

	public a_2(int width, int height, org.anddev.andengine.opengl.c.f options) {
	}

	/** clearTextureAtlasSources: the stand-in keeps no sources, so nothing to clear. */
	public void i() {
	}
}
