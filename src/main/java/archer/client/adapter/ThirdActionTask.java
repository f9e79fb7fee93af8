/*
 * Sends the third ticket action when run. It reads the adapter's selectedId at that moment, not at
 * click time, writes it as one string into a new message body, and sends it as command 101 through
 * the GameClient singleton.
 */
package archer.client.adapter;

import org.game.net.client.GameClient;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.message.Message2;

final class ThirdActionTask implements Runnable {

	final ThirdActionListener listener;

	ThirdActionTask(ThirdActionListener thirdactionlistener) {
		listener = thirdactionlistener;
	}

	public final void run() {
		String ticket = listener.owner.selectedId;
		MessageBuilder<Message2> requestBuilder = new MessageBody();
		requestBuilder.writeString(ticket);
		// command code 101 for the selected name
		Command command = CommandFactory.create(requestBuilder, 101);
		GameClient.getInstance().send(command);
	}
}
