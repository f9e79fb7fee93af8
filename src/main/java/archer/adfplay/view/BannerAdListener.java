package archer.adfplay.view;

import android.view.View;

/**
   Listener for event of AdCommonBannerView.
*/
final class BannerAdListener extends com.google.android.gms.ads.a_2 {
	final AdCommonBannerView banner;

	
	BannerAdListener(AdCommonBannerView banner) {
		this.banner = banner;
	}

	/**
	 * Display the adView which are in AdHostView as AdCommonBanner.
	 * visibility 
	 *  1.AdCommonBanner: GONE->VISIBLE.
	 *  2.adView        : GONE->VISIBLE.
	 *
	 */
	public final void a() {
		banner.setVisibility(View.VISIBLE);
		banner.adView.setVisibility(View.VISIBLE);
		super.a();
	}
	/**
	 * Stop to display the adView.
	 * visibility 
	 *  1.adView : VISIBLE->GONE.
	 *
	 */
	public final void a(int error) {
		banner.adView.setVisibility(View.GONE);
		super.a(error);
	}
	
}
