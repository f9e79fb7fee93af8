package archer.adfplay.view;

import android.graphics.Bitmap;

/**
   Task for posting ad images.
   <p/>
   @see AdFplayBannerView
   @see BitmapCache
*/
final class BannerImagePoster implements Runnable {
	
	final BannerImageTask task;
	private final Bitmap bitmap;

	/**
	   Instantiate banner image poster.
	   <p/>
	   @param task The BannerImageTask object which contains the banner view.
	   @param bitmap The image data Bitmap object to display.
		 
	   @see  BannerImageTask
	   @see  Bitmap
	*/
	BannerImagePoster(BannerImageTask task, Bitmap bitmap) {
		this.task = task;
		this.bitmap = bitmap;
	}
	
	/**
	 * Sets the image to the banner and clears its changed flag.
	 */
	public final void run() {
		task.view.imageView.setImageBitmap(bitmap);
		task.view.changed = false;
	}
}
