/*
 * Runnable that sends the tab manager's player name as a single string in a command with code 99,
 * for the profile info tab.
 */
package talmelin.gamehd;

import org.game.net.message.Message2;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;

final class RequestProfileInfoTask implements Runnable {
	final ProfileTabManager tabs;

	RequestProfileInfoTask(ProfileTabManager tabManager) {
		this.tabs = tabManager;
	}

	@Override
	public void run() {
		// info
		String playerName = tabs.playerName;
		MessageBuilder<Message2> mb = new MessageBody();
		mb.writeString(playerName); // UserName
		// RequestProfileAchieveTask sends the same body with code -96 instead.
		Command msg = CommandFactory.create(mb, 99);
		GameClient.getInstance().send(msg);
	}

}
