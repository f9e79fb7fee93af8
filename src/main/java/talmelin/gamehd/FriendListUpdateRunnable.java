/*
 * Puts a received friend list on screen. A null or empty list clears the list view and shows the
 * empty-list text; any other list becomes friendTickets behind a new TicketAdapter.
 */
package talmelin.gamehd;

import java.util.List;

import archer.client.adapter.TicketAdapter;

final class FriendListUpdateRunnable implements Runnable {

    final FriendListActivity activity;
    private final List results;

    FriendListUpdateRunnable(FriendListActivity activity, List result) {
        this.activity = activity;
        this.results = result;
    }

    public final void run() {
        // On empty input, friendTickets and friendAdapter keep their earlier values even though
        // the view's adapter is cleared.
        if (results == null || results.size() == 0) {
            activity.friendList.setAdapter(null);
            activity.emptyText.setText(activity.getResources().getString(R.string.empty_friend_list));
            return;
        }

        activity.friendTickets = results;
        activity.friendAdapter = new TicketAdapter(activity, activity.friendTickets);
        activity.friendList.setAdapter(activity.friendAdapter);
    }
}
