// Stand-in for AndEngine's TiledSprite (obfuscated as org.anddev.andengine.d.e.b): a shape showing
// one tile of a tiled region. Its size starts as the region's tile size; the tile shown is a plain
// index. It is a touch area (axis-aligned; rotation and scale are ignored); onAreaTouched
// (a(event, x, y)) is what the project's sprites override.
package org.anddev.andengine.d.e;

import org.anddev.andengine.entity.shape.RectangularShape;

public class b extends RectangularShape implements org.anddev.andengine.d.c.e {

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

	@Override
	public boolean contains(float sceneX, float sceneY) {
		float left = getSceneX();
		float top = getSceneY();
		return sceneX >= left && sceneX <= left + h() && sceneY >= top && sceneY <= top + i();
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float sceneX, float sceneY) {
		return new float[] { sceneX - getSceneX(), sceneY - getSceneY() };
	}

	/** onAreaTouched: a plain sprite does not consume touches. */
	@Override
	public boolean a(org.anddev.andengine.e.a.a_2 event, float localX, float localY) {
		return false;
	}
}
