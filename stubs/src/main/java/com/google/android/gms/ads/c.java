// Stand-in for Google Play services ads com.google.android.gms.ads.AdRequest.Builder, obfuscated to c
// in the build the code was made with.
package com.google.android.gms.ads;

public final class c {

	/** build */
	public b_2 a() {
		return new b_2();
	}
}
