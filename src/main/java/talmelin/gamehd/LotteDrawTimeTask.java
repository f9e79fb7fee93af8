package talmelin.gamehd;

import java.util.Date;

import org.netlib.client.command.Command;
import org.netlib.client.command.CommandFactory;
import org.netlib.client.core.GameClient;
import org.netlib.client.data.MessageBody;
import org.netlib.client.data.MessageBuilder;
import org.protocol.base.message.Message2;

/**
 * Runnable that sends the captured date as one long, its epoch milliseconds, under command code
 * 75.
 */
final class LotteDrawTimeTask implements Runnable {
    private final Date date;
    final LotteResultActivity activity;

    LotteDrawTimeTask(LotteResultActivity activity, Date date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public final void run() {
        Date time = this.date;
        MessageBuilder<Message2> message = new MessageBody();
        // Only the millisecond value is written, so the Date's time zone has no effect.
        message.addLong(time.getTime());
        Command command = CommandFactory.create(message, 75);
        GameClient.getInstance().send(command);
    }
}
