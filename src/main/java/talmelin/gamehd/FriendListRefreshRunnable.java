/*
 * Sends a kind request with byte 89, the same request FriendListTabRefreshRunnable sends. The
 * activity field is not read.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class FriendListRefreshRunnable implements Runnable {

    final FriendListActivity activity;

    FriendListRefreshRunnable(FriendListActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        RequestBuilder.sendKind((byte) 89);
    }
}
