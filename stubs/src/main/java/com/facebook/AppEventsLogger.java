// Stand-in for Facebook Android SDK 3.x com.facebook.AppEventsLogger: app-launch logging, a no-op here.
package com.facebook;

import android.content.Context;

public class AppEventsLogger {

	public static void activateApp(Context context) {
	}

	public static void activateApp(Context context, String applicationId) {
	}
}
