/*
 * Sends command 110 to the server with the given record's id, converted to a string, as its only
 * field.
 */
package talmelin.gamehd;

import archer.common.Record;

import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.message.Message2;

final class MailboxMessageTask implements Runnable {
    private final Record record;
    final MailboxActivity activity;

    MailboxMessageTask(MailboxActivity activity, Record record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public final void run() {
        // getId().toString() throws if the record or its id is null, before any message is built
        // or sent.
        String id = this.record.getId().toString();
        MessageBuilder<Message2> msg = new MessageBody();
        msg.writeString(id);
        Command command = CommandFactory.create(msg, 110);
        GameClient.getInstance().send(command);
    }
}
