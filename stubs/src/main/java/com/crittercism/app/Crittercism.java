// Stand-in for the Crittercism crash-reporting SDK com.crittercism.app.Crittercism (initialize is
// obfuscated to a(..) in the build the code was made with): reports nothing.
package com.crittercism.app;

import android.content.Context;

public final class Crittercism {

	/** initialize */
	public static void a(Context context, String appId) {
	}
}
