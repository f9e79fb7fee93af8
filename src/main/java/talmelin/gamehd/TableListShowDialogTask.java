/*
 * Runnable that replaces the activity's loading dialog with an ItemInfoDialog for the current room
 * and shows it, so a later loadingDialog.dismiss closes this dialog.
 */
package talmelin.gamehd;

import archer.client.dialog.ItemInfoDialog;

final class TableListShowDialogTask
implements Runnable {

	final TableListActivity activity;

    TableListShowDialogTask(final TableListActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.loadingDialog = new ItemInfoDialog(activity, activity.currentRoom);
        activity.loadingDialog.show();
    }
}
