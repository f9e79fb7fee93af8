/*
 * Sends the stored draw date to the server as one command, code 75, built and sent through the
 * shared GameClient when the task runs.
 */
package talmelin.gamehd;

import java.util.Date;

import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.message.Message2;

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
        // Date.getTime gives milliseconds since the epoch, written as a single long; a null date
        // throws here.
        message.writeLong(time.getTime());
        Command command = CommandFactory.create(message, 75);
        GameClient.getInstance().send(command);
    }
}
