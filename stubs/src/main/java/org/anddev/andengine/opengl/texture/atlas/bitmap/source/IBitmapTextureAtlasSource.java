// Stand-in for AndEngine's IBitmapTextureAtlasSource (the code never names it: its implementation,
// the project's EmptyTextureSource, goes straight into the region factory; so it carries its
// readable name here): a w x h picture placed on an atlas.
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {

	int getWidth();

	int getHeight();
}
