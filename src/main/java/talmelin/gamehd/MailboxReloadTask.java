/*
 * Runs RequestBuilder.requestConfig, with no arguments, whenever the mailbox activity posts or
 * executes this task.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class MailboxReloadTask implements Runnable {
    final MailboxActivity activity;

    MailboxReloadTask(MailboxActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        RequestBuilder.requestConfig();
    }
}
