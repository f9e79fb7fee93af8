/*
 * Stores the fetched Facebook user on the promotion activity; unlike the invite screen, it starts
 * no further loading.
 */
package talmelin.gamehd;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

final class FaceBookSharePromotionUserInfoCallback implements LoginButton.UserInfoChangedCallback {
	final FaceBookSharePromotionLinkActivity activity; 
	FaceBookSharePromotionUserInfoCallback(final FaceBookSharePromotionLinkActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onUserInfoFetched(GraphUser user) {
		activity.currentUser = user;
		
	}

}
