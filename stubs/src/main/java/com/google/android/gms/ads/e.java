// Stand-in for Google Play services ads com.google.android.gms.ads.InterstitialAd, obfuscated to e in
// the build the code was made with: loads nothing, is never loaded and never calls its listener.
package com.google.android.gms.ads;

import android.content.Context;

public final class e {

	public e(Context context) {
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

	/** isLoaded */
	public boolean a() {
		return false;
	}

	/** show */
	public void b() {
	}
}
