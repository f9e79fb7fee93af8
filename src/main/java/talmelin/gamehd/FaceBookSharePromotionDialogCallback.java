/*
 * Completion listener for the promotion share web dialog. It shows the generic invite HTTP error
 * only for errors other than cancellation, and a successful result gets no handling here.
 */
package talmelin.gamehd;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

final class FaceBookSharePromotionDialogCallback implements WebDialog.OnCompleteListener {
	final FaceBookSharePromotionLinkActivity activity;
	
	FaceBookSharePromotionDialogCallback(FaceBookSharePromotionLinkActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onComplete(Bundle values, FacebookException error) {
		if (error != null) {
			if (!(error instanceof FacebookOperationCanceledException)) {
				activity.showError( activity.getResources().getString(R.string.facebook_invite_http_error) );
			}
		} 
		
	}
}
