/*
 * Shows search results. A null or empty list only sets the no-result text and leaves the list view
 * and earlier search data as they were. Any other list becomes searchTickets behind a new
 * TicketAdapter shown in friendList.
 */
package talmelin.gamehd;

import java.util.List;

import archer.client.adapter.TicketAdapter;

final class FriendSearchResultRunnable implements Runnable {

    final FriendListActivity activity;
    private final List results;

    FriendSearchResultRunnable(FriendListActivity activity, List results) {
        this.activity = activity;
        this.results = results;
    }

    public final void run() {
        if (results == null || results.size() == 0) {
            activity.emptyText.setText("Kh\u00f4ng co\u0301 k\u00ea\u0301t qua\u0309!");
        } else {
            // searchTickets and searchAdapter are kept so that FriendSearchTabClickListener can
            // show them again without a new request.
            activity.searchTickets = results;
            activity.searchAdapter = new TicketAdapter(activity, activity.searchTickets);
            activity.friendList.setAdapter(activity.searchAdapter);
        }
    }
}
