// Stand-in for Facebook Android SDK 3.x com.facebook.Session. No Facebook sign-in here: a session
// opens when the player presses a screen's login button (LoginButton), as the local user this
// stand-in names (USER_ID, USER_NAME), and stays open for the run until close().
package com.facebook;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.facebook.model.GraphUser;

public class Session {
	/** The local Facebook user every session opens as. */
	public static final String USER_ID = "100000000000001";
	public static final String USER_NAME = "Facebook Player";

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session active;
	/** The callbacks of the screens up now (UiLifecycleHelper), told when the session opens. */
	static final List<StatusCallback> callbacks = new CopyOnWriteArrayList<StatusCallback>();

	public static Session getActiveSession() {
		return active;
	}

	/** Opens the session as the local user, as a finished Facebook login would. */
	public static void openActiveSession() {
		active = new Session();
		for (StatusCallback callback : callbacks) {
			callback.call(active, SessionState.OPENED, null);
		}
	}

	/** Closes the session: the player is logged out of Facebook again. */
	public static void close() {
		active = null;
	}

	/** The local user, as the 'me' request answers it. */
	public static GraphUser getUser() {
		return new GraphUser() {
			@Override
			public String getId() {
				return USER_ID;
			}

			@Override
			public String getName() {
				return USER_NAME;
			}

			@Override
			public Object getProperty(String propertyName) {
				return "id".equals(propertyName) ? USER_ID : "name".equals(propertyName) ? USER_NAME : null;
			}
		};
	}

	public boolean isOpened() {
		return active == this;
	}

	public String getAccessToken() {
		return "standin-token";
	}

	public Date getExpirationDate() {
		return new Date(System.currentTimeMillis() + 3600000L);
	}
}
