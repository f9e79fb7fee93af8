/*
 * Applies a finished load to its ImageView, posted by ImageLoadTask through the loader's Handler.
 * It does nothing when the view has been rebound to another URL, and it shows the loader's
 * placeholder resource when the bitmap is null.
 */
package archer.client.utils;

import android.graphics.Bitmap;

final class ImageDisplayRunnable implements Runnable {
    Bitmap bitmap;

    ImageRequest request;
    final ImageLoader owner;

    public ImageDisplayRunnable(ImageLoader owner, Bitmap bitmap, ImageRequest request) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.request = request;
    }

    @Override
    public final void run() {
        if (owner.isRequestCurrent(request)) {
            return;
        }

        if (bitmap != null) {
            request.imageView.setImageBitmap(bitmap);
        } else {
            request.imageView.setImageResource(owner.placeholderRes);
        }
    }
}
