/*
 * Switches the friend screen to search mode and decides whether earlier results can be shown
 * again.
 */
package talmelin.gamehd;

import android.view.View;

final class FriendSearchTabClickListener implements View.OnClickListener {

    final FriendListActivity activity;

    FriendSearchTabClickListener(FriendListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // A click while the screen is already in search mode does nothing.
        if (activity.currentListType != FriendListMode.SearchList) {
            boolean isNewSearch;
            view.setBackgroundResource(R.drawable.bg_taskbar_frame);
            activity.searchTab.setBackgroundResource(R.drawable.bg_btn_non_selected);
            activity.currentListType = FriendListMode.SearchList;
            activity.searchPanel.setVisibility(View.VISIBLE);
            // The search counts as new when none has been made, when the input field is missing,
            // or when the field's text differs from currentSearchText ignoring case. For example,
            // "An" against a stored "an" reuses the results.
            isNewSearch = activity.currentSearchText == null || activity.searchInput == null || !activity.currentSearchText.equalsIgnoreCase(activity.searchInput.getText().toString());
            // For a new search, or when no results are stored, the list is cleared and a
            // placeholder text is shown until the user searches.
            if (isNewSearch || activity.searchTickets == null || activity.searchAdapter == null) {
                activity.friendList.setAdapter(null);
                activity.emptyText.setText("Danh sach tim kiem");
            } else {
                activity.friendList.setAdapter(activity.searchAdapter);
            }
        }
    }
}
