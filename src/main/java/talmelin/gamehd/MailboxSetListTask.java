/*
 * Installs the given items as the activity's mails and binds a new MessageAdapter, built with true
 * as its flag, to the list view.
 */
package talmelin.gamehd;

import java.util.List;

import archer.client.adapter.MessageAdapter;

final class MailboxSetListTask implements Runnable {
    final MailboxActivity activity;
    private final List items;

    MailboxSetListTask(MailboxActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        // Replacing mails also changes which list MailboxConfirmListener later removes from by
        // selectedPosition.
        this.activity.mails = this.items;
        this.activity.adapter = new MessageAdapter(this.activity, this.activity.mails, true);
        this.activity.listView.setAdapter(activity.adapter);
    }
}
