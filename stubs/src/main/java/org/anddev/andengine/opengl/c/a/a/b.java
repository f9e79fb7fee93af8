// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (obfuscated as
// org.anddev.andengine.opengl.c.a.a.b): decodes the asset PNG (under the base path last set) to
// check it loads and to size the region, and places nothing on GL. A missing or unreadable asset
// is logged and gives an empty (0 x 0) region; it does not throw.
package org.anddev.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

import java.io.IOException;
import java.io.InputStream;

public final class b {

	private static volatile String assetBasePath = "";

	private b() {
	}

	/** setAssetBasePath */
	public static void a(String path) {
		assetBasePath = path;
	}

	/** createTiledFromAsset */
	public static org.anddev.andengine.opengl.c.d.c a(a_2 atlas, Context context, String asset,
			int x, int y, int columns, int rows) {
		String path = assetBasePath + asset;
		int width = 0;
		int height = 0;
		try {
			InputStream in = context.getAssets().open(path);
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				if (bitmap == null) {
					Log.w("AndEngine", "texture asset not decodable: " + path);
				} else {
					width = bitmap.getWidth();
					height = bitmap.getHeight();
					bitmap.recycle();
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.w("AndEngine", "texture asset not found: " + path);
		}
		return new org.anddev.andengine.opengl.c.d.c(atlas, x, y, width, height, columns, rows);
	}

	/** createFromSource */
	public static org.anddev.andengine.opengl.c.d.c a(a_2 atlas, IBitmapTextureAtlasSource source,
			int x, int y) {
		return new org.anddev.andengine.opengl.c.d.c(atlas, x, y, source.getWidth(), source.getHeight(),
				1, 1);
	}
}
