/*
 * Session status callback that passes only the exception to the promotion activity's
 * handleSessionError, ignoring the session and state arguments.
 */
package talmelin.gamehd;

import com.facebook.Session;
import com.facebook.SessionState;

final class FaceBookSharePromotionSessionCallback implements Session.StatusCallback {
	final FaceBookSharePromotionLinkActivity activity; 
	FaceBookSharePromotionSessionCallback(final FaceBookSharePromotionLinkActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		activity.handleSessionError(exception);
		
	}

}
