/*
 * Sends a kind request with byte 89 when run. The parent listener is held but not read.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class FriendListTabRefreshRunnable implements Runnable {

    final FriendListTabClickListener parent;

    FriendListTabRefreshRunnable(FriendListTabClickListener parent) {
        this.parent = parent;
    }

    public final void run() {
        RequestBuilder.sendKind((byte) 89);
    }
}
