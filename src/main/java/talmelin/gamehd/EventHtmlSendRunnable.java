/*
 * Each time it runs, builds a command with no message body and code -83 and sends it to the server
 * through the shared GameClient instance.
 */
package talmelin.gamehd;

import org.game.net.client.GameClient;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;

final class EventHtmlSendRunnable implements Runnable {
	final EventHtmlListActivity activity; 
	EventHtmlSendRunnable(final EventHtmlListActivity activity) {
		this.activity = activity ;
	}
	public final void run() {
		// prepare command
		Command command = CommandFactory.create(null, -83);

		// send the command to server
		GameClient.getInstance().send(command);
	}
}
