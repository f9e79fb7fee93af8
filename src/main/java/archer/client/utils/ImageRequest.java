/*
 * Pairs an ImageView with the URL asked for it, letting ImageLoader.isRequestCurrent tell whether
 * the view still wants that URL.
 */
package archer.client.utils;

import android.widget.ImageView;

final class ImageRequest {
    public ImageView imageView;

    public String url;

    final ImageLoader owner;

    public ImageRequest(final ImageLoader owner, final String url, final ImageView imageView) {
        this.owner = owner;

        this.url = url;
        this.imageView = imageView;
    }
}
