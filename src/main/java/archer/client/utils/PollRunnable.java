/*
 * Retry step of the poll. While the owner view is inactive it checks again every second. Otherwise
 * it reconnects and reschedules itself after the connect timeout, until retryCount reaches the
 * reconnect limit and the owner's dialog is dismissed.
 */
package archer.client.utils;

import org.game.net.client.GameClient;

final class PollRunnable implements Runnable {

	final RepeatingTask owner;

	PollRunnable(RepeatingTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (!owner.owner.isActive()) {
			owner.scheduleRetry(1000L);
		} else {
			if (owner.retryCount >= ServerConfig.reconnectTime) {
				owner.owner.dismissDialog();    			
			} else {
				GameClient.getInstance().reconnect();
				owner.retryCount++;
				owner.scheduleRetry(ServerConfig.connectTimeout);
			}
		}
	}
}
