/*
 * Passes the stored enabled flag and mode byte to friendAdapter.updateStatus. friendAdapter is
 * read when the runnable runs, so it must be set by then.
 */
package talmelin.gamehd;

final class FriendAdapterUpdateRunnable implements Runnable {

    final FriendListActivity activity;
    private final boolean enabled;
    private final byte mode;

    FriendAdapterUpdateRunnable(FriendListActivity activity, boolean enabled, byte mode) {
        this.activity = activity;
        this.enabled = enabled;
        this.mode = mode;
    }

    public final void run() {
        activity.friendAdapter.updateStatus(enabled, mode);
    }
}
