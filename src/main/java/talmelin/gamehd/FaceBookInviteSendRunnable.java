/*
 * Writes the current Facebook user's id into a message body and sends it to the server as command
 * -104 through the shared GameClient instance.
 */
package talmelin.gamehd;

import org.game.net.message.Message2;
import org.game.net.client.GameClient;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;

final class FaceBookInviteSendRunnable implements Runnable {
	final FaceBookInviteActivity 			activity; 
	
	FaceBookInviteSendRunnable(final FaceBookInviteActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		// currentUser must be set before this runs, because a null user throws here.
		final String id = this.activity.currentUser.getId();
		final MessageBuilder<Message2> builder = new MessageBody();
		// set id
		builder.writeString(id);
		// prepare command
		final Command command = CommandFactory.create(builder, -104);
		// send the command to server
		final GameClient client = GameClient.getInstance();
		client.send(command);
	}

}
