// Stand-in for Google Play services ads com.google.android.gms.ads.AdView (the banner view; this
// ProGuard-obfuscated build names its members a(..)): a plain, empty FrameLayout that loads nothing
// and never calls its listener, so the Google banner stays hidden.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}

	/** setAdSize */
	public void a(d adSize) {
	}

	/** setAdUnitId */
	public void a(String adUnitId) {
	}

	/** loadAd */
	public void a(b_2 adRequest) {
	}

	/** setAdListener */
	public void a(a_2 adListener) {
	}
}
