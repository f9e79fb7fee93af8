/*
 * Sends command -61 with a null message body through the shared GameClient each time it runs.
 */
package talmelin.gamehd;

import org.game.net.client.GameClient;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;

final class LotteResultRequestTask implements Runnable {
	final LotteResultActivity activity;

	LotteResultRequestTask(LotteResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Command message = CommandFactory.create(null, -61);
		GameClient.getInstance().send(message);
	}
}
