/*
 * Loads images by URL into ImageViews through a memory cache, a file cache and an HTTP download.
 * On a memory miss, display binds a view to a URL, shows a placeholder and queues an ImageLoadTask
 * on five worker threads. The task calls loadBitmap, fills the memory cache and posts an
 * ImageDisplayRunnable back through handler. isRequestCurrent compares a request against the
 * latest binding, so stale results for reused views are dropped.
 */
package archer.client.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {

    BitmapCache memoryCache = new BitmapCache();
    FileCache fileCache;
    /**
     * Weak keys let an ImageView be collected while still bound; the value is the URL most
     * recently passed to display for that view.
     */
    private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    ExecutorService executor;
    Context context;
    /**
     * A no-argument Handler binds to the constructing thread's Looper, so display runnables run on
     * that thread.
     */
    Handler handler = new Handler();
    final int placeholderRes = 2130837812;

    public ImageLoader(Context context) {
        this.context = context;
        fileCache = new FileCache(context);
        executor = Executors.newFixedThreadPool(5);
    }

    public final void display(String url, ImageView imageView) {
        // The binding is recorded before any lookup so that a task already running for an older
        // URL of this view sees the change.
        imageViews.put(imageView, url);
        Bitmap bitmap = memoryCache.get(url);

        if (bitmap != null)
            imageView.setImageBitmap(bitmap);
        else {
            ImageRequest request = new ImageRequest(this, url, imageView);
            executor.submit(new ImageLoadTask(this, request));
            imageView.setImageResource(2130837812);
        }
    }

    Bitmap loadBitmap(String url) {
        File cacheImgFile = fileCache.getCacheFile(url);
        // A missing cache file makes decodeSampledBitmap return null, which triggers the download.
        Bitmap bitmap = decodeSampledBitmap(cacheImgFile);
        if (bitmap == null) {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                conn.setInstanceFollowRedirects(true);
                try {
                    InputStream inputStream = conn.getInputStream();
                    OutputStream os = new FileOutputStream(cacheImgFile);
                    try {
                        AppUtils.copyStream(inputStream, os);
                    } finally {
                        os.close();
                    }
                } finally {
                    conn.disconnect();
                }
                // The response is written to the cache file first and decoded from there, so the
                // next load of this URL skips the network.
                bitmap = decodeSampledBitmap(cacheImgFile);
            } catch (Throwable ex) {
                ex.printStackTrace();
                bitmap = null;

                if (ex instanceof OutOfMemoryError) {
                    // After running out of memory, the memory cache is emptied to free bitmaps for
                    // later loads.
                    memoryCache.clear();
                }
            }
        }
        return bitmap;
    }

    private static Bitmap decodeSampledBitmap(File imgFile) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;

            FileInputStream fis = new FileInputStream(imgFile);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            int sampleSize = 1;

            int currentWidth = o.outWidth;
            int currentHeight = o.outHeight;

            int thumbWidth = 85;
            int thumbHeight = 85;

            // Halves while both halves stay at least 85. A 400x300 image becomes 200x150 with
            // sampleSize 2; then 150/2 is 75, so decoding uses sampleSize 2.
            while ((currentWidth / 2 >= thumbWidth) && (currentHeight / 2 >= thumbHeight)) {
                currentWidth /= 2;
                currentHeight /= 2;
                sampleSize *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = sampleSize;
            fis = new FileInputStream(imgFile);
            Bitmap bitmap = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();

            return bitmap;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    // true when the view is no longer bound to the request's URL
    final boolean isRequestCurrent(ImageRequest request) {
        String tag = imageViews.get(request.imageView);
        return tag == null || !tag.equals(request.url);
    }

    public final void clearCache() {
        memoryCache.clear();
        fileCache.clearCache();
    }
}
