/*
 * Stores the fetched Facebook user on the free-gold activity and does nothing else, so currentUser
 * reflects the latest fetch.
 */
package talmelin.gamehd;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

final class FreeGoldUserInfoCallback implements LoginButton.UserInfoChangedCallback {
    final FreeGoldActivity activity;

    FreeGoldUserInfoCallback(FreeGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUserInfoFetched(GraphUser user) {
        activity.currentUser = user;

    }

}
