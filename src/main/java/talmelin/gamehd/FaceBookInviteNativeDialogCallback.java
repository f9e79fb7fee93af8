/*
 * Callback for the native invite dialog: any error shows the generic invite HTTP error from
 * resources, and completion does nothing.
 */
package talmelin.gamehd;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

final class FaceBookInviteNativeDialogCallback implements FacebookDialog.Callback {
	final FaceBookInviteActivity activity;
	FaceBookInviteNativeDialogCallback(FaceBookInviteActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
		activity.showError( activity.getResources().getString(R.string.facebook_invite_http_error) );
	}
	@Override
	public final void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
		
	}
}
