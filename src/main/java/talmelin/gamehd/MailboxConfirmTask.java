package talmelin.gamehd;

import archer.client.dialog.ConfirmDialog2;
import archer.client.dialog.DialogType;
import archer.common.Record;

/**
 * Opens the action dialog for one mail and passes its result to MailboxConfirmListener.
 */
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
        // firstTabSelected is read when the task runs, not when it is created.
        ConfirmDialog2 dialog = new ConfirmDialog2(activity, DialogType.Confirm, player, this.activity.firstTabSelected, label);
        dialog.show();
        dialog.setListener(new MailboxConfirmListener(this, dialog, this.player, this.label));
    }
}
