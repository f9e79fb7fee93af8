package talmelin.gamehd;

import archer.common.Record;

import org.netlib.client.command.Command;
import org.netlib.client.command.CommandFactory;
import org.netlib.client.core.GameClient;
import org.netlib.client.data.MessageBody;
import org.netlib.client.data.MessageBuilder;
import org.protocol.base.message.Message2;

/**
 * Sends one mail record's id, as a string, under command code 110.
 */
final class MailboxMessageTask implements Runnable {
    private final Record record;
    final MailboxActivity activity;

    MailboxMessageTask(MailboxActivity activity, Record record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public final void run() {
        // If getId() returns null, this throws NullPointerException before anything is sent.
        String id = this.record.getId().toString();
        MessageBuilder<Message2> msg = new MessageBody();
        msg.addString(id);
        Command command = CommandFactory.create(msg, 110);
        GameClient.getInstance().send(command);
    }
}
