/*
 * Each time it runs, builds a command with no message body and code -97 and sends it to the server
 * through the shared GameClient instance.
 */
package talmelin.gamehd;

import org.game.net.client.GameClient;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;

final class DropwordSendRequestRunnable implements Runnable {
	final DropwordActivity activity; 
	
	DropwordSendRequestRunnable(final DropwordActivity activity) {
		this.activity = activity;
	}
	public final void run() {
		// prepare command
		Command command = CommandFactory.create(null, -97);

		// send the command to server
		GameClient.getInstance().send(command);
	}

}
