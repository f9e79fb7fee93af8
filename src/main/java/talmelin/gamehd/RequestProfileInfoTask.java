package talmelin.gamehd;

import org.protocol.core.data.Message;
import org.network.client.message.MessageBody;
import org.network.client.message.MessageBuilder;
import org.network.client.command.Command;
import org.network.client.command.CommandFactory;
import org.network.client.session.GameClient;

/**
 * Asks the server for the viewed player's profile info.
 */
final class RequestProfileInfoTask implements Runnable {
	final ProfileTabManager tabs;

	RequestProfileInfoTask(ProfileTabManager tabManager) {
		this.tabs = tabManager;
	}

	@Override
	public void run() {
		// info
		String playerName = tabs.playerName;
		// The payload is only the player name from the tab manager. The achievements request uses
		// the same layout with a different command code.
		MessageBuilder<Message> mb = new MessageBody();
		mb.write(playerName); // UserName
		Command msg = CommandFactory.create(mb, 99);
		GameClient.getInstance().send(msg);
	}

}
