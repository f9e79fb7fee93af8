/*
 * Sets up the game table in one callback. It prepares the activity, passes a background scene and
 * then the game session to the engine, and calls engine.i and engine.a. It then clears static
 * data, initialises table state, sends a ping under the loading dialog and applies the sound and
 * vibration settings from preferences.
 */
package talmelin.gamehd;

import android.content.SharedPreferences;

import archer.client.utils.AppUtils;

final class GameTableUpdateHandler implements org.anddev.andengine.c.b.a_2 {

    final GameTableActivity activity;

    GameTableUpdateHandler(GameTableActivity activity) {
        this.activity = activity;
    }

    public final void a(float paramFloat) {
        this.activity.onBeforeGame();
        org.anddev.andengine.d.c.b background = this.activity.createBackgroundScene();
        this.activity.engine.a(background);
        this.activity.engine.b(this.activity.gameSession);
        this.activity.engine.i();
        this.activity.engine.a();
        GameTableActivity.clearStaticData();
        this.activity.initTableState();
        this.activity.runWithLoading(new GameTableStartRunnable(this));
        SharedPreferences preferences = AppUtils.getPreferences(this.activity);
        // Both settings default to true when their preference keys are missing.
        this.activity.setMuted(preferences.getBoolean("setsound", true));
        GameTableActivity.clearStaticData();
        this.activity.setVibrate(preferences.getBoolean("setguide", true));
    }
}
