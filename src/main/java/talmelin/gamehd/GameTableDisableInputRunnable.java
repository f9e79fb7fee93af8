/*
 * Sends a flag request with false; unlike GameTableSetFlagRunnable, the value is fixed.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class GameTableDisableInputRunnable implements Runnable {

    final GameTableActivity activity;

    GameTableDisableInputRunnable(GameTableActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        RequestBuilder.sendFlag(false);
    }
}
