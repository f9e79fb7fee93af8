/*
 * Keeps decoded bitmaps in memory keyed by URL, evicting least recently used entries once their
 * summed byte size exceeds a quarter of the maximum heap; ImageLoader reads it before loading and
 * ImageLoadTask fills it after each load.
 */
package archer.client.utils;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BitmapCache {
    /**
     * Access order (third argument true) makes iteration start at the least recently read or
     * written entry, so the eviction loop in put drops the oldest entries first.
     */
    private Map<String, Bitmap> bitmaps = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(10, 1.5f, true));
    private long currentSize = 0L;

    private long maxSize = 1000000L;

    public BitmapCache() {
        // Replaces the 1000000 default; with a 64 MB maximum heap the limit becomes 16 MB.
        maxSize = Runtime.getRuntime().maxMemory() / 4;
    }

    public final Bitmap get(String url) {
        try {
            return !bitmaps.containsKey(url) ? null : bitmaps.get(url);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void put(String url, Bitmap bitmap) {
        try {
            if (bitmaps.containsKey(url)) {
                currentSize -= sizeOf(bitmaps.get(url));
            }

            bitmaps.put(url, bitmap);
            currentSize += sizeOf(bitmap);

            if (currentSize > maxSize) {
                Iterator<Map.Entry<String, Bitmap>> it = bitmaps.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Bitmap> entry = it.next();
                    currentSize -= sizeOf(entry.getValue());
                    it.remove();
                    if (currentSize <= maxSize)
                        break;
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public final void clear() {
        try {
            bitmaps.clear();
            currentSize = 0;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private static long sizeOf(Bitmap bitmap) {
        // A bitmap with 340 row bytes and 85 rows counts as 28900 bytes; null counts as zero.
        return bitmap == null ? 0L : bitmap.getRowBytes() * bitmap.getHeight();
    }
}
