/*
 * Session status callback that passes both the new state and any exception to the free-gold
 * activity's onSessionStateChange; the session itself is not passed.
 */
package talmelin.gamehd;

import com.facebook.Session;
import com.facebook.SessionState;

final class FreeGoldSessionCallback implements Session.StatusCallback {
    final FreeGoldActivity activity;

    FreeGoldSessionCallback(FreeGoldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void call(Session session, SessionState state, Exception exception) {
        activity.onSessionStateChange(state, exception);

    }
}
