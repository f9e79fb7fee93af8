// Stand-in for Facebook Android SDK 3.x com.facebook.SessionState: the session state passed to
// Session.StatusCallback.
package com.facebook;

public enum SessionState {
	OPENED,
	OPENED_TOKEN_UPDATED
}
