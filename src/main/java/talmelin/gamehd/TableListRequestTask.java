/*
 * Runnable that sends command code 63, with no message body, through the shared GameClient
 * instance.
 */
package talmelin.gamehd;

import org.game.net.client.GameClient;
import org.game.net.command.CommandFactory;

final class TableListRequestTask
implements Runnable {

	final TableListActivity activity;

	TableListRequestTask(final TableListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		GameClient.getInstance().send(CommandFactory.create(null, 63));
	}

}
