/*
 * Runs on ImageLoader's thread pool: loads one request's bitmap from the file cache or the
 * network, stores it in the memory cache, and posts an ImageDisplayRunnable to the loader's
 * Handler.
 */
package archer.client.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class ImageLoadTask implements Runnable {
    ImageRequest request;
    final ImageLoader loader;

    ImageLoadTask(ImageLoader owner, ImageRequest request) {
        this.loader = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            if (loader.isRequestCurrent(request)) {
                return;
            }

            Bitmap bmp = loader.loadBitmap(request.url);

            if (bmp == null) {
                bmp = BitmapFactory.decodeResource(loader.context.getResources(), 2130837812);
            }
            // Caching happens even if the view was rebound meanwhile, so a later display of the
            // same URL finds the bitmap in memory.
            loader.memoryCache.put(request.url, bmp);

            if (loader.isRequestCurrent(request)) {
                return;
            }

            ImageDisplayRunnable bd = new ImageDisplayRunnable(loader, bmp, request);
            loader.handler.post(bd);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
