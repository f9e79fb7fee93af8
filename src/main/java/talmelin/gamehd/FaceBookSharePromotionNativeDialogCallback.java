/*
 * Callback for the native promotion share dialog: an error shows the generic invite HTTP error
 * from resources, and completion takes no action.
 */
package talmelin.gamehd;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

final class FaceBookSharePromotionNativeDialogCallback implements FacebookDialog.Callback {
	final FaceBookSharePromotionLinkActivity activity; 
	
	FaceBookSharePromotionNativeDialogCallback(FaceBookSharePromotionLinkActivity activity) {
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
