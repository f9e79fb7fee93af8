/*
 * Sends a kind request with byte 115. The activity field is held but not read when run.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class LeaderBoardRefreshRunnable implements Runnable {

    final LeaderBoardItemActivity activity;

    LeaderBoardRefreshRunnable(LeaderBoardItemActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        RequestBuilder.sendKind((byte) 115);
    }
}
