// Stand-in for AndEngine's FontFactory (obfuscated as org.anddev.andengine.opengl.b.b): makes a
// Font from a TTF asset under the base path last set. The call the code uses names no size or
// colour, so the font is white at DEFAULT_SIZE. A missing or bad asset is logged and the default
// typeface is used; it does not throw.
package org.anddev.andengine.opengl.b;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;

public final class b {

	public static final float DEFAULT_SIZE = 20.0F;

	private static volatile String assetBasePath = "";

	private b() {
	}

	/** setAssetBasePath */
	public static void a(String path) {
		assetBasePath = path;
	}

	/** createFromAsset */
	public static f a(org.anddev.andengine.opengl.c.a.a.a_2 texture, Context context, String asset) {
		String path = assetBasePath + asset;
		Typeface typeface;
		try {
			typeface = Typeface.createFromAsset(context.getAssets(), path);
		} catch (RuntimeException e) {
			Log.w("AndEngine", "font asset not loaded: " + path);
			typeface = Typeface.DEFAULT;
		}
		return new f(texture, typeface, DEFAULT_SIZE, Color.WHITE);
	}
}
