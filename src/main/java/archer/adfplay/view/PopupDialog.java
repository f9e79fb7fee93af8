package archer.adfplay.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import archer.adfplay.R;
import archer.adfplay.model.AdContent;
import archer.adfplay.network.BitmapCache;

/**
   Full screen dialog to show popup ad images.
*/
public final class PopupDialog {
	PopupController controller;
	Bitmap primaryBitmap;
	Bitmap secondaryBitmap;
	Context context;
	int orientation;
	private AdContent content;

	/**
	   Construct the PopupDialog.
		 <p/>
		 
	   @param context    A context where the method is called.
	   @param controller A PopupController object for receiving result.
	*/
	public PopupDialog(Context context, PopupController controller) {
		this.context = context;
		this.controller = controller;
		this.orientation = context.getResources().getConfiguration().orientation;
	}

	/**
	 * Show the images of AdContent from the cache or load them with an AsyncTask.
	 * 
	 *  1 Decide if both bitmaps are in the cache.<br />
	 *  2 If they are, show the one for the current orientation.<br />
	 *  3 Otherwise, download them, with the thread pool on API 11 and newer.
	 * <p/>	 
	 * @param content    The popup content.
	 */
	public final void loadAndShow(AdContent content) {
		if (content != null) {
			this.content = content;
			Bitmap pBitmap = BitmapCache.cache.get(content.getPrimaryImageUrl());
			Bitmap sBitmap = BitmapCache.cache.get(content.getSecondaryImageUrl());
			if (pBitmap != null && sBitmap != null) {
				this.primaryBitmap = pBitmap;
				this.secondaryBitmap = sBitmap;
				if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
					this.showDialog(pBitmap, context);
				} else {
					this.showDialog(sBitmap, context);
				}
			} else 	if (Build.VERSION.SDK_INT >= 11) {
				new PopupImageTask(this, content).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				new PopupImageTask(this, content).execute();
			}
		}
	}

	/**
	 * Shows the image in a dialog.
	 *
	 * If the image is null, the controller is told that the ad failed.<br />
	 * Otherwise:<br />
	 *  1 Instantiates Dialog object with context and requests for no title.<br />
	 *  2 Instantiates View (image and button).<br />
	 *  3 Set both image and button.<br />
	 *  4 Set the button's event.<br />
	 *  5 Set the image's event.<br />
	 *  6 Display the dialog.<br />
	 * <p/>
	 * @param bitmap    Popup image as Bitmap class
	 * @param context   The context.
	 */
	final void showDialog(Bitmap bitmap, Context context) {
		if (bitmap == null) {
			controller.onAdFailed();
		} else {
			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			final View view = LayoutInflater.from(context).inflate(R.layout.diaglog_image, null);
			final ImageView image = (ImageView)view.findViewById(R.id.image);
			final ImageButton button = (ImageButton)view.findViewById(R.id.btn_close);
			dialog.setContentView(view);
			dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			image.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
			button.setOnClickListener(new DismissListener(this, dialog));
			final String link = content.getLinkUrl();
			image.setOnClickListener(new OpenLinkListener(this, link, context));
			dialog.show();
		}
	}
}
