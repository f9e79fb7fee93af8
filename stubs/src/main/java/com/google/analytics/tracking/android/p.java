// Stand-in for Google Analytics v3 com.google.analytics.tracking.android.EasyTracker, obfuscated to p
// in the build the code was made with: activity start/stop tracking, a no-op here.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class p {

	private static final p instance = new p();

	/** getInstance */
	public static p a(Context context) {
		return instance;
	}

	/** activityStart */
	public void a(Activity activity) {
	}

	/** activityStop */
	public void a() {
	}
}
