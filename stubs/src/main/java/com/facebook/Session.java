// Stand-in for Facebook Android SDK 3.x com.facebook.Session: Facebook sign-in is not available, so
// there is never an active session and the screens show that the user must log in.
package com.facebook;

import java.util.Date;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static Session getActiveSession() {
		return null;
	}

	public boolean isOpened() {
		return false;
	}

	public String getAccessToken() {
		return null;
	}

	public Date getExpirationDate() {
		return null;
	}
}
