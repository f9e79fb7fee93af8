// Stand-in for Google Play services ads com.google.android.gms.ads.AdListener, obfuscated to a_2 in
// the build the code was made with: the ad event callbacks, empty.
package com.google.android.gms.ads;

public abstract class a_2 {

	/** onAdLoaded */
	public void a() {
	}

	/** onAdFailedToLoad */
	public void a(int errorCode) {
	}

	/** onAdClosed */
	public void b() {
	}
}
