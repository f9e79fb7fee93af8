/*
 * Issues RequestBuilder.requestConfig when run, so the mailbox screen can queue that request as a
 * Runnable.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class MailboxRefreshTask implements Runnable {
    final MailboxActivity activity;

    MailboxRefreshTask(MailboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RequestBuilder.requestConfig();
    }
}
