/*
 * Switches the friend screen to the friend list. It marks the clicked tab with the frame
 * background, resets friendTab's background, hides an open search panel and reloads friends under
 * the loading dialog.
 */
package talmelin.gamehd;

import android.view.View;

final class FriendListTabClickListener implements View.OnClickListener {

    final FriendListActivity activity;

    FriendListTabClickListener(FriendListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        view.setBackgroundResource(R.drawable.bg_taskbar_frame);
        activity.friendTab.setBackgroundResource(R.drawable.bg_btn_non_selected);
        // searchPanel may be null, so it is checked before it is hidden.
        if (activity.searchPanel != null && activity.searchPanel.getVisibility() == View.VISIBLE) {
            activity.searchPanel.setVisibility(View.GONE);
        }
        activity.runWithLoading(new FriendListTabRefreshRunnable(this));
        // currentListType is set after runWithLoading is called, and FriendSearchTabClickListener
        // reads it to decide whether to switch.
        activity.currentListType = FriendListMode.FriendList;
    }
}
