/*
 * First step of the poll: sends command -88 with no payload, cancels any pending retry, then
 * schedules the retry runnable after the connect timeout.
 */
package archer.client.utils;

import org.game.net.client.GameClient;
import org.game.net.command.CommandFactory;

final class LogoutRunnable implements Runnable {
	
	final RepeatingTask owner;
	
	LogoutRunnable(RepeatingTask owner){
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		GameClient.getInstance().send(CommandFactory.create(null, -88));
		owner.cancelTimeout();
		owner.scheduleRetry(ServerConfig.connectTimeout);
	}
}
