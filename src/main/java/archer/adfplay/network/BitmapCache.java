package archer.adfplay.network;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
   The cache to Bitmap data which is HashMap formatted.
   The information in HashMap is extracted by URL.
*/
public final class BitmapCache {
	public static HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
}
