/*
 * Shows an info dialog for the stored name and keeps the returned dialog in popupDialog, replacing
 * any dialog the activity held there.
 */
package talmelin.gamehd;

import archer.client.utils.AppUtils;

final class GameTableLoadDialogRunnable implements Runnable {

    final GameTableActivity activity;
    private final String name;

    GameTableLoadDialogRunnable(GameTableActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    public final void run() {
        this.activity.popupDialog = AppUtils.showInfoDialog(this.activity, this.name);
    }
}
