/*
 * Installs the given items as the activity's mails and binds a new MessageAdapter, built with
 * false as its flag, to the list view.
 */
package talmelin.gamehd;

import java.util.List;

import archer.client.adapter.MessageAdapter;

final class MailboxSetAdapterTask implements Runnable {
    final MailboxActivity activity;
    private final List items;

    MailboxSetAdapterTask(MailboxActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        // mails and adapter are replaced together because MailboxConfirmListener removes entries
        // from mails and then notifies adapter.
        this.activity.mails = items;
        this.activity.adapter = new MessageAdapter(this.activity, this.activity.mails, false);
        this.activity.listView.setAdapter(activity.adapter);
    }
}
