package archer.adfplay.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import archer.adfplay.model.AdConfig;
import archer.adfplay.network.AdManager;

import com.google.android.gms.ads.b_2;

import java.util.Random;

/**
   Controller for popup.
*/
public final class PopupController {

	private Context context;
	private PopupDialog popupDialog;
	private PopupCallback listener;
	private int counter = 0;
	com.google.android.gms.ads.e interstitial;

	
	/**
	   The Constructor method of PopupController object.
	   
	   @param  context   Context to inflate the popup dialog.
	   @see    PopupDialog
		 
	*/
	public PopupController(Context context) {
		this.context = context;
		interstitial = new com.google.android.gms.ads.e(context);
		if (AdManager.loadConfig() != null) {
			if (AdManager.loadConfig().getData() != null) {
				interstitial.a(AdManager.loadConfig().getData().getInterstitialAdUnitId());
			} 
		} else { 
			interstitial.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
	    }
		popupDialog = new PopupDialog(context, this);
	}

	/**
	 * Called when the popup could not be shown.
	 */
	public final void onAdFailed() {
		if (this.listener != null) {
			PopupCallback callback = this.listener;
		}
	}
	/**
	 * Called when the popup has been closed.
	 */
	public final void onAdClosed() {
		if (this.listener != null) {
			PopupCallback callback = this.listener;
		}
	}

	/**
	   Popup of image of ad.
	   
		 <p/>
		 @return True if a config exists and the network is connected, else false.
	*/
	public final boolean showIfConnected() {
		boolean isActive = false;
		AdConfig config = AdManager.loadConfig();
		if (config != null) {
			ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			isActive = (info != null && info.isConnected());
			if (isActive) {
				if (config.getData() != null && config.getData().getPopupEnabled().intValue() == 1) {
					Integer showWeight = config.getData().getShowWeight() ==null ? 0 : config.getData().getShowWeight();
					Integer hideWeight = config.getData().getHideWeight() ==null ? 0 : config.getData().getHideWeight();
					Integer valueSum = (showWeight + hideWeight);
					Integer randomNumber = valueSum > 0 ? new Random().nextInt(valueSum) : 0;
					if (randomNumber < showWeight) {
						b_2 adRequest = new com.google.android.gms.ads.c().a();
						interstitial.a(adRequest);
						interstitial.a(new PopupAdListener(this));
					} else { 
						new Thread(new PopupPrefetcher(this)).start();
						if (AdManager.loadPopup() != null) {
							popupDialog.loadAndShow(AdManager.loadPopup());
						}
					}
				}
			}
		}
		return isActive;
	}
}
