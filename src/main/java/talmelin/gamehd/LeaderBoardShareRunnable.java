/*
 * Requests the leaderboard for the activity's current category with the type byte fixed at 2,
 * unlike LeaderBoardSendRunnable.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class LeaderBoardShareRunnable implements Runnable {

    final LeaderBoardItemActivity activity;

    LeaderBoardShareRunnable(LeaderBoardItemActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        RequestBuilder.requestLeaderBoard(this.activity.category, (byte) 2);
    }
}
