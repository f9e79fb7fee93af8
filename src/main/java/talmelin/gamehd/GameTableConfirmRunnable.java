/*
 * Sends a flag request whose value is the activity's isNotLobbyState(), read when the runnable
 * runs rather than when it is built.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class GameTableConfirmRunnable implements Runnable {

    final GameTableConfirmListener parent;

    GameTableConfirmRunnable(GameTableConfirmListener parent) {
        this.parent = parent;
    }

    public final void run() {
        RequestBuilder.sendFlag(this.parent.activity.isNotLobbyState());
    }
}
