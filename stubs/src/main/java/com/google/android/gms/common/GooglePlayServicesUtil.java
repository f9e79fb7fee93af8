// Stand-in for Google Play services common com.google.android.gms.common.GooglePlayServicesUtil: Play
// services always answer 'available', so MainActivity goes on to the GCM registration.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}

	public static boolean isUserRecoverableError(int errorCode) {
		return false;
	}
}
