// Stand-in for AndEngine's TiledTextureRegion (obfuscated as org.anddev.andengine.opengl.c.d.c):
// a w x h area of an atlas cut into columns x rows tiles.
package org.anddev.andengine.opengl.c.d;

public class c {

	private final int width;
	private final int height;
	private final int columns;
	private final int rows;

	public c(org.anddev.andengine.opengl.c.a.a.a_2 texture, int x, int y, int width, int height,
			int columns, int rows) {
		this.width = width;
		this.height = height;
		this.columns = columns;
		this.rows = rows;
	}

	public int getTileColumns() {
		return columns;
	}

	public int getTileWidth() {
		return width / columns;
	}

	public int getTileHeight() {
		return height / rows;
	}
}
