/*
 * Sends the removal request for the stored name through RequestBuilder.sendPath.
 * FriendMenuActionHandler runs it under the loading dialog.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class FriendRemoveRunnable implements Runnable {

    final FriendMenuActionHandler parent;
    private final String name;

    FriendRemoveRunnable(FriendMenuActionHandler parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    public final void run() {
        RequestBuilder.sendPath(this.name);
    }
}
