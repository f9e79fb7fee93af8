// Stand-in for AndEngine's TiledSprite (obfuscated as org.anddev.andengine.d.e.b): a shape showing
// one tile of a tiled region. Its size starts as the region's tile size; the tile shown is a plain
// index. onAreaTouched (a(event, x, y)) is what the project's sprites override.
package org.anddev.andengine.d.e;

import org.anddev.andengine.entity.shape.RectangularShape;

public class b extends RectangularShape {

	private final org.anddev.andengine.opengl.c.d.c region;
	private volatile int tileIndex;

	public b(float x, float y, org.anddev.andengine.opengl.c.d.c region) {
		super(x, y, region.getTileWidth(), region.getTileHeight());
		this.region = region;
	}

	public org.anddev.andengine.opengl.c.d.c getTextureRegion() {
		return region;
	}

	/** setCurrentTileIndex */
	public void b(int tileIndex) {
		this.tileIndex = tileIndex;
	}

	/** setCurrentTileIndex(column, row) */
	public void a(int column, int row) {
		b(row * region.getTileColumns() + column);
	}

	public int getCurrentTileIndex() {
		return tileIndex;
	}
}
