/*
 * Sends command 105 with no message body, passing null to CommandFactory.create, through the
 * shared GameClient instance when run.
 */
package talmelin.gamehd;

import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;

final class MailboxRequestTask implements Runnable {
    final MailboxActivity activity;

    MailboxRequestTask(MailboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GameClient.getInstance().send(CommandFactory.create(null, 105));
    }
}
