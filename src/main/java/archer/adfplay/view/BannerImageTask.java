package archer.adfplay.view;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import archer.adfplay.network.BitmapCache;
import archer.adfplay.network.HttpClient;

/**
   Task that downloads a banner image.
   
	@see AdFplayBannerView
	@see BitmapCache
*/
public final class BannerImageTask extends AsyncTask {
	
	final AdFplayBannerView view;

	public BannerImageTask(AdFplayBannerView view) {
		this.view = view;
	}

	/**
	 * Downloads the image of the given URL and puts it in the cache.
	 * <p/>
	 */
	protected final Object doInBackground(Object... paramsRaw) {
		Bitmap bitmap = null;
		String[] params = (String[]) paramsRaw;	
		if (params[0] != null) {
			bitmap = HttpClient.downloadBitmap(params[0]);
			BitmapCache.cache.put(params[0], bitmap);
		} 
		return bitmap;
	}
	/**
	 * Runs on the UI thread after doInBackground method
	 * and posts the downloaded image to the banner.
	 * <p/>
	 */
	protected final void onPostExecute(Object bitmapRaw) {
		Bitmap bitmap = (Bitmap) bitmapRaw;	
		view.imageView.post(new BannerImagePoster(this, bitmap));
	}
}
