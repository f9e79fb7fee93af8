package archer.client.board;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * A blank w x h picture that GameResources places on an atlas to clear the area before an image is
 * written over it.
 */
final class EmptyTextureSource implements IBitmapTextureAtlasSource {

	private final int width;
	private final int height;

	EmptyTextureSource(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}
}
