/*
 * Requests the leaderboard for the activity's category, read when the runnable runs, with the type
 * byte given at construction.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class LeaderBoardSendRunnable implements Runnable {

    final LeaderBoardItemActivity activity;
    private final byte type;

    LeaderBoardSendRunnable(LeaderBoardItemActivity activity, byte type) {
        this.activity = activity;
        this.type = type;
    }

    public final void run() {
        RequestBuilder.requestLeaderBoard(this.activity.category, this.type);
    }
}
