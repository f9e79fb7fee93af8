// Stand-in for Facebook Android SDK 3.x com.facebook.Settings: the app id setting, ignored here.
package com.facebook;

public final class Settings {

	public static void setApplicationId(String applicationId) {
	}
}
