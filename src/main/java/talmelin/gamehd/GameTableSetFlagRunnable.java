/*
 * Sends a flag request with the boolean given at construction; GameTableDisableInputRunnable does
 * the same with false fixed.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class GameTableSetFlagRunnable implements Runnable {

    final GameTableActivity activity;
    private final boolean flag;

    GameTableSetFlagRunnable(GameTableActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    public final void run() {
        RequestBuilder.sendFlag(this.flag);
    }
}
