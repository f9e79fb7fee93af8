// Stand-in for Google Play services ads com.google.android.gms.ads.AdSize, obfuscated to d in the
// build the code was made with: a (BANNER) and g (SMART_BANNER) are the sizes the code picks.
package com.google.android.gms.ads;

public final class d {

	/** BANNER */
	public static final d a = new d();

	/** SMART_BANNER */
	public static final d g = new d();
}
