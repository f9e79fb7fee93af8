/*
 * Stores the fetched Facebook user on the activity and then starts loading friends, so currentUser
 * is set before friend loading begins.
 */
package talmelin.gamehd;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

final class FaceBookInviteUserInfoCallback implements LoginButton.UserInfoChangedCallback {
	
	final FaceBookInviteActivity activity;
	
	FaceBookInviteUserInfoCallback(FaceBookInviteActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void onUserInfoFetched(GraphUser user) {
		activity.currentUser = user;
		activity.loadFriends();
	}

}
