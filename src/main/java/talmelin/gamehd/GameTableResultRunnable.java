/*
 * Leaves the table for the lobby activity, hiding the loading dialog first and sending the leave
 * reason with the intent.
 */
package talmelin.gamehd;

import android.content.Intent;

import archer.common.LeaveReason;

final class GameTableResultRunnable implements Runnable {

    final GameTableActivity activity;
    private final LeaveReason result;

    GameTableResultRunnable(GameTableActivity activity, LeaveReason result) {
        this.activity = activity;
        this.result = result;
    }

    public final void run() {
        this.activity.hideLoading();
        GameTableActivity gameTableActivity = this.activity;
        GameTableActivity gameTableActivity2 = this.activity;
        Intent i = new Intent(gameTableActivity, GameTableActivity.getLobbyActivityClass());
        // FLAG_ACTIVITY_CLEAR_TOP
        i.setFlags(67108864);
        // The reason is sent as its ordinal int, so reordering LeaveReason's constants changes
        // what a sent number means. A null result fails here.
        i.putExtra(GameTableActivity.LEAVE_GAME_REASON_KEY, this.result.ordinal());
        this.activity.startActivity(i);
    }
}
