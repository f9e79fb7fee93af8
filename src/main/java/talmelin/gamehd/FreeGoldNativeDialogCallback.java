/*
 * Callback for the native free-gold share dialog. Errors show the generic invite HTTP error, and a
 * completed dialog whose completion gesture is present and is not cancel refreshes the activity's
 * status.
 */
package talmelin.gamehd;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

final class FreeGoldNativeDialogCallback implements FacebookDialog.Callback {
    final FreeGoldActivity activity;

    FreeGoldNativeDialogCallback(FreeGoldActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
        activity.showError(activity.getResources().getString(R.string.facebook_invite_http_error));
    }

    @Override
    public final void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
        // A completed dialog with no gesture value, or with cancel, leaves the status unchanged.
        if (FacebookDialog.getNativeDialogDidComplete(data)) {
            if (FacebookDialog.getNativeDialogCompletionGesture(data) != null ) {
                String gesture = FacebookDialog.getNativeDialogCompletionGesture(data);
                if( !"cancel".equals(gesture) ) {
                    //Complete with no cancel
                    activity.refreshStatus();
                }
            }

        }
    }
}
