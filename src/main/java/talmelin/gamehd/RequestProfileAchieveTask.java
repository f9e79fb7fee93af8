package talmelin.gamehd;

import org.protocol.core.data.Message;
import org.network.client.message.MessageBody;
import org.network.client.message.MessageBuilder;
import org.network.client.command.Command;
import org.network.client.command.CommandFactory;
import org.network.client.session.GameClient;

/**
 * Asks the server for the viewed player's achievements.
 */
final class RequestProfileAchieveTask implements Runnable {
	final ProfileTabManager tabs;

	RequestProfileAchieveTask(ProfileTabManager tabManager) {
		this.tabs = tabManager;
	}

	@Override
	public void run() {
		//achievement
		String playerName = tabs.playerName;
		// Same payload as the profile info request: only the player name. Only the command code
		// differs.
		MessageBuilder<Message> mb = new MessageBody();
		mb.write(playerName); // UserName
		Command msg = CommandFactory.create(mb, -96);
		GameClient.getInstance().send(msg);
	}

}
