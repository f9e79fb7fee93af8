package archer.adfplay.view;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import archer.adfplay.model.AdContent;
import archer.adfplay.network.BitmapCache;
import archer.adfplay.network.HttpClient;

/**
   Task that downloads the pop-up Ad images.
*/
public final class PopupImageTask extends AsyncTask<Void, Void, Bitmap[]> {
	final PopupDialog	popup;
	private  AdContent content;
	
	public PopupImageTask(PopupDialog limbo, AdContent content) {
		this.popup = limbo;
		this.content = content;
	}

	/**
	 * Load new data of Bitmap in the background.
	 * <p/>
	 * 1 Prepare the array of Bitmap.<br />
	 * 2 Downloads the primary and secondary image.<br />
	 * 3 Put the downloaded Bitmaps in BitmapCache.<br />
	 * 4 Return the array of Bitmap.
	 * <p/>
	 * 
	 * @see BitmapCache
	 */
	protected final Bitmap[] doInBackground(Void...params) {
		Bitmap[] bitmaps = null;
		if (content != null) {
			bitmaps = new Bitmap[2];
			bitmaps[0] = HttpClient.downloadBitmap(content.getPrimaryImageUrl());
			BitmapCache.cache.put(content.getPrimaryImageUrl(), bitmaps[0]);
			bitmaps[1] = HttpClient.downloadBitmap(content.getSecondaryImageUrl());
			BitmapCache.cache.put(content.getSecondaryImageUrl(), bitmaps[1]);
		} 
		return bitmaps;
	}

	/**
	 * Stores the loaded bitmaps in "popup" and shows one of them.
	 *
	 * 1 Save primaryBitmap to "popup".<br />
	 * 2 Save secondaryBitmap to "popup".<br />
	 * 3 Execute showDialog method by checking orientation as follows: <br />
	 *   1 showDialog(popup.primaryBitmap, popup.context) for Portrait.<br />
	 *   2 showDialog(popup.secondaryBitmap, popup.context) otherwise.<br />
	 */
	protected final void onPostExecute(Bitmap[] bitmaps) {
		popup.primaryBitmap = bitmaps[0];
		popup.secondaryBitmap = bitmaps[1];
		if (popup.orientation == Configuration.ORIENTATION_PORTRAIT) {
			popup.showDialog(popup.primaryBitmap, popup.context);
		} else {
			popup.showDialog(popup.secondaryBitmap, popup.context);
		}
	}

}
