/*
 * Click listener that only calls the activity's hideProgress; the clicked view is not used.
 */
package talmelin.gamehd;

import android.view.View;

final class FriendListButtonClickListener implements View.OnClickListener {

    final FriendListActivity activity;

    FriendListButtonClickListener(FriendListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.hideProgress();
    }
}
