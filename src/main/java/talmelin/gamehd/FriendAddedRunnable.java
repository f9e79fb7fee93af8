/*
 * Removes the stored name from friendAdapter through removeTicket. friendAdapter is read when the
 * runnable runs, so it must exist by then.
 */
package talmelin.gamehd;

final class FriendAddedRunnable implements Runnable {

    final FriendListActivity activity;
    private final String name;

    FriendAddedRunnable(FriendListActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    public final void run() {
        activity.friendAdapter.removeTicket(this.name);
    }
}
