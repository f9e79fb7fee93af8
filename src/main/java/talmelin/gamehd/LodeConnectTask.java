/*
 * Builds a message body holding the single byte 1, wraps it as command 79 and sends it through the
 * shared GameClient instance.
 */
package talmelin.gamehd;

import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.client.GameClient;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.message.Message2;

final class LodeConnectTask implements Runnable {
	final LodeActivity activity;

	LodeConnectTask(LodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// A fresh body is built on each run, so repeated runs send identical commands.
		MessageBuilder<Message2> writer = new MessageBody();
		writer.writeByte((byte) 1);
		Command message = CommandFactory.create(writer, 79);
		GameClient.getInstance().send(message);
	}
}
