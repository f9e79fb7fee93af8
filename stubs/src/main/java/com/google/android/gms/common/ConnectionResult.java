// Stand-in for Google Play services common com.google.android.gms.common.ConnectionResult: the result
// codes of the availability check.
package com.google.android.gms.common;

public class ConnectionResult {

	public static final int SUCCESS = 0;
}
