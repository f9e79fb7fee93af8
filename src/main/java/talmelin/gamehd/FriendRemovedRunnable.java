/*
 * Calls friendAdapter.markRead with the stored name when run. friendAdapter must be set by then or
 * the call fails.
 */
package talmelin.gamehd;

final class FriendRemovedRunnable implements Runnable {

    final FriendListActivity activity;
    private final String name;

    FriendRemovedRunnable(FriendListActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    public final void run() {
        activity.friendAdapter.markRead(name);
    }
}
