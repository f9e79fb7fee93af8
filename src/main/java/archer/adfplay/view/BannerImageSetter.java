package archer.adfplay.view;

import android.graphics.Bitmap;

/**
   Task for setting a Bitmap to the banner.
   
   @see AdFplayBannerView
	 @see Bitmap
*/
final class BannerImageSetter implements Runnable {
	final AdFplayBannerView view;
	private final Bitmap bitmap;

	/**
	   Create a task which sets a Bitmap to the view of the banner.
	   
		 @param view The AdFplayBannerView object which contains image.
		 @param bitmap The image data Bitmap to display.
		 
	   @see AdFplayBannerView
	   @see Bitmap
	*/
	BannerImageSetter(AdFplayBannerView view, Bitmap bitmap) {
		this.view = view;
		this.bitmap = bitmap;
	}
	/**
	   Set image to the view as banner.

	   <u>This task contains following steps:</u><br />
	   1. Set the Bitmap to imageView by setImageBitmap method.<br />
	   2. If the changed flag is true, set the changed flag to false.<br />
	*/
	public final void run() {
		view.imageView.setImageBitmap(bitmap);
		if (view.changed) {
			view.changed = false;
		}
	}
}
