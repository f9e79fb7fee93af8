// Stand-in for AndEngine's SoundFactory (never spelled in the code; it carries its readable name
// here): makes silent Sounds; a missing asset is logged, not thrown.
package org.anddev.andengine.audio.sound;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class SoundFactory {

	private static String assetBasePath = "";

	private SoundFactory() {
	}

	public static void setAssetBasePath(String path) {
		assetBasePath = path;
	}

	public static Sound createSoundFromAsset(SoundManager manager, Context context, String asset) {
		try {
			InputStream in = context.getAssets().open(assetBasePath + asset);
			in.close();
		} catch (IOException e) {
			Log.w("AndEngine", "sound asset not found: " + assetBasePath + asset);
		}
		return new Sound();
	}
}
