/*
 * Session status callback that passes only the exception to the activity's handleSessionError,
 * ignoring the session and its state.
 */
package talmelin.gamehd;

import com.facebook.Session;
import com.facebook.SessionState;

final class FaceBookInviteSessionCallback implements Session.StatusCallback {
	final FaceBookInviteActivity activity; 
	FaceBookInviteSessionCallback(final FaceBookInviteActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		activity.handleSessionError(exception);
		
	}
}
