/*
 * Shows a popup at the table's content layout and records it in openDialogs under dialogId. Any
 * earlier popup for the same id is dismissed first, so one id maps to one visible popup.
 */
package talmelin.gamehd;

import archer.client.dialog.BubblePopup;
import archer.client.dialog.GifLoadingDialog;
import archer.client.dialog.GifMovieDialog;
import archer.client.dialog.TimedPopup;

final class GameTableDialogRunnable implements Runnable {

    final GameTableActivity activity;
    private final int dialogId;
    private final int titleResId;
    private final String message;
    private final int width;
    private final int height;

    GameTableDialogRunnable(GameTableActivity activity, int dialogId, int titleResId, String message, int width, int height) {
        this.activity = activity;
        this.dialogId = dialogId;
        this.titleResId = titleResId;
        this.message = message;
        this.width = width;
        this.height = height;
    }

    public final void run() {
        // A stored entry may be null or already hidden, so only one that is showing is dismissed.
        if (this.activity.openDialogs.containsKey(this.dialogId)) {
            TimedPopup oldDialog = this.activity.openDialogs.get(this.dialogId);
            if (oldDialog != null && oldDialog.isShowing()) {
                oldDialog.dismiss();
            }
        }
        TimedPopup dialog;
        // A titleResId of -1 selects the text bubble, which is the only case that uses message;
        // other values pick an animated dialog by screen density.
        if (this.titleResId == -1) {
            dialog = new BubblePopup(this.activity, this.message, this.width, this.height);
        } else if (this.activity.getResources().getDisplayMetrics().densityDpi == 120) {
            dialog = new GifMovieDialog(this.activity, this.titleResId, this.width, this.height);
        } else {
            dialog = new GifLoadingDialog(this.activity, this.titleResId, this.width, this.height);
        }
        dialog.showAt(this.activity.contentLayout);
        // The new popup replaces the old entry in the map.
        this.activity.openDialogs.put(this.dialogId, dialog);
    }
}
