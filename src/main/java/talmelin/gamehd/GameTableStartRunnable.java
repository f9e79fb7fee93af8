/*
 * Sends a ping through RequestBuilder. GameTableUpdateHandler runs it under the loading dialog
 * after setting up the table.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class GameTableStartRunnable implements Runnable {

    final GameTableUpdateHandler parent;

    GameTableStartRunnable(GameTableUpdateHandler parent) {
        this.parent = parent;
    }

    public final void run() {
        RequestBuilder.ping();
    }
}
