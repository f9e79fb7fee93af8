/*
 * Starts a friend search from the search field's text by running FriendSearchRequestRunnable under
 * the loading dialog.
 */
package talmelin.gamehd;

import android.view.View;

import archer.common.util.Validator;

final class FriendSearchButtonClickListener implements View.OnClickListener {

    final FriendListActivity activity;

    FriendSearchButtonClickListener(FriendListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        String newKeyword = activity.searchInput.getText().toString();
        // Empty text shows a message in emptyText and sends no request.
        if (Validator.isEmpty(newKeyword)) {
            activity.emptyText.setText("Khong co ket qua");
        } else {
            // The text is compared with currentSearchText using ==. When it is that same object
            // and searchTickets and searchAdapter are both set, the earlier results stay and no
            // request is sent.
            if (activity.currentSearchText != null && activity.currentSearchText == newKeyword) {
                if (activity.currentSearchText == newKeyword && activity.searchTickets != null && activity.searchAdapter != null) {
                    return;
                }
            } else {
                activity.currentSearchText = newKeyword;
            }
            activity.runWithLoading(new FriendSearchRequestRunnable(this, newKeyword));
        }
    }

}
