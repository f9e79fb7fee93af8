/*
 * Runnable that sends command code 45, with no message body, through the shared GameClient
 * instance.
 */
package talmelin.gamehd;

import org.game.net.client.GameClient;
import org.game.net.command.CommandFactory;

final class TableListRequest45Task
implements Runnable {

	final TableListActivity activity;

	TableListRequest45Task(final TableListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		GameClient.getInstance().send(CommandFactory.create(null, 45));
	}

}
