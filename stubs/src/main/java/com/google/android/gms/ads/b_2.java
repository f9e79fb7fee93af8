// Stand-in for Google Play services ads com.google.android.gms.ads.AdRequest, obfuscated to b_2 in
// the build the code was made with: an ad request, empty.
package com.google.android.gms.ads;

public final class b_2 {
}
