/*
 * Opens a confirm-type MailReadDialog for one mail, also giving it the activity's firstTabSelected
 * flag. It then attaches a MailboxConfirmListener holding the same dialog, player and label, so
 * the listener can reply to or delete the mail and then dismiss the dialog.
 */
package talmelin.gamehd;

import archer.client.dialog.MailReadDialog;
import archer.client.dialog.DialogType;
import archer.common.Record;

final class MailboxConfirmTask implements Runnable {
    private final String label;
    final MailboxActivity activity;
    private final Record player;

    MailboxConfirmTask(MailboxActivity activity, Record player, String label) {
        this.activity = activity;
        this.player = player;
        this.label = label;
    }

    @Override
    public final void run() {
        MailReadDialog dialog = new MailReadDialog(activity, DialogType.Confirm, player, this.activity.firstTabSelected, label);
        dialog.show();
        dialog.setListener(new MailboxConfirmListener(this, dialog, this.player, this.label));
    }
}
