package archer.adfplay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import archer.adfplay.R;
import archer.adfplay.model.AdContent;
import archer.adfplay.network.BitmapCache;

/**
   Own ad banner view.
*/
public class AdFplayBannerView extends RelativeLayout {
	public boolean changed = true;
	ImageView imageView;
	Context context;
	private AdContent content;

/**
	* Constructor for creating GUI programmatically.
	*
 	* @param context A context which the AdFplayBannerView is hosted.
 	*/
	public AdFplayBannerView(Context context) {
		super(context);
		initViews(context);
	}
	/**
	   Constructor for creating GUI with xmls.
	   
		 @param context    The context which the AdFplayBannerView is hosted.
		 @param attributes The AttributeSet which has its setting values.
	*/
	public AdFplayBannerView(Context context, AttributeSet attributes) {
		super(context, attributes);
		initViews(context);
	}

	/**
	 * Inflates the layout and finds the image view. 
	 *
	 * <p/>
	 * @param context A context which the AdFplayBannerView is hosted.
	 */
	private void initViews(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.fplay_banner_view, this);
		imageView = (ImageView)view.findViewById(R.id.imageView);
	}

	/**
	   Display the image of an AdContent in this view.
	   
		 1. Decide if the ad is new by using the AdContent object.<br />
		 2. Get image from the cache or download it.<br />
		 3. Display image at this imageView.<br />
		 
@param content AdContent which gets from AdManager.fetchBanner
		 
		 @see BannerImageSetter
		 @see BannerImageTask
	*/
	public final void showContent(AdContent content) {
		if (this.content != null && content != null && content.getImageUrl() != null
			&& this.content.getImageUrl() != null && !content.getImageUrl().equals(this.content.getImageUrl())) {
			changed = true;
		}
		if (content != null) {
			this.content = content;
			Bitmap bitmap = BitmapCache.cache.get(content.getImageUrl());
			if (bitmap != null) {
				imageView.post(new BannerImageSetter(this, bitmap));
			} else if (Build.VERSION.SDK_INT >= 11) {
				new BannerImageTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { content.getImageUrl() });
			} else {
				new BannerImageTask(this).execute(new String[] { content.getImageUrl() });
			}
			final String link = content.getLinkUrl();
			imageView.setOnClickListener(new BannerClickListener(this, link));
		}
	}
}
