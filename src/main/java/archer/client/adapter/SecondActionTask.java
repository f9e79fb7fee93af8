/*
 * Sends the second ticket action when run. It reads the adapter's selectedId at that moment, not
 * at click time, writes it as one string into a new message body, and sends it as command 92
 * through the GameClient singleton.
 */
package archer.client.adapter;

import org.game.net.client.GameClient;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.message.Message2;

final class SecondActionTask implements Runnable {

	final SecondActionListener listener;

	SecondActionTask(SecondActionListener secondactionlistener) {
		listener = secondactionlistener;
	}

	public final void run() {

		String ticket = listener.owner.selectedId;
		MessageBuilder<Message2> requestBuilder = new MessageBody();
		requestBuilder.writeString(ticket);
		// command code 92 for the selected name
		Command command = CommandFactory.create(requestBuilder, 92);
		GameClient.getInstance().send(command);
	}
}
