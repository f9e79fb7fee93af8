/*
 * Runnable that sends the tab manager's player name as a single string in a command with code -96,
 * for the achievement tab.
 */
package talmelin.gamehd;

import org.game.net.message.Message2;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;

final class RequestProfileAchieveTask implements Runnable {
	final ProfileTabManager tabs;

	RequestProfileAchieveTask(ProfileTabManager tabManager) {
		this.tabs = tabManager;
	}

	@Override
	public void run() {
		//achievement
		String playerName = tabs.playerName;
		MessageBuilder<Message2> mb = new MessageBody();
		mb.writeString(playerName); // UserName
		// The body matches RequestProfileInfoTask's; only the command code differs (-96 here, 99
		// there).
		Command msg = CommandFactory.create(mb, -96);
		GameClient.getInstance().send(msg);
	}

}
