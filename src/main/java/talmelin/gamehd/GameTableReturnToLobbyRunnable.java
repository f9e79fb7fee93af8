/*
 * Returns to the lobby activity without a leave reason. It hides the loading dialog, handles the
 * session, then starts the lobby with the clear-top flag.
 */
package talmelin.gamehd;

import android.content.Intent;

final class GameTableReturnToLobbyRunnable implements Runnable {

    final GameTableActivity activity;

    GameTableReturnToLobbyRunnable(GameTableActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // The loading dialog is hidden whether or not gameSession exists.
        this.activity.hideLoading();
        // The session's countdown is stopped, when present, before the next activity starts.
        if (this.activity.gameSession != null) {
            this.activity.gameSession.onTimerStop();
        }
        GameTableActivity gameTableActivity = this.activity;
        GameTableActivity gameTableActivity2 = this.activity;
        Intent i = new Intent(gameTableActivity, GameTableActivity.getLobbyActivityClass());
        // FLAG_ACTIVITY_CLEAR_TOP
        i.setFlags(67108864);
        this.activity.startActivity(i);
    }
}
