package talmelin.gamehd;

import org.client.net.connection.GameClient;
import org.client.net.message.Message;
import org.client.net.message.MessageFactory;

final class LotteResultRequestTask implements Runnable {
	final LotteResultActivity activity;

	LotteResultRequestTask(LotteResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Message type -61 is sent with a null payload, so the request carries no date.
		Message message = MessageFactory.create(null, -61);
		GameClient.getInstance().send(message);
	}
}
