package archer.client.utils;

import archer.common.TaskExecutor;
import org.game.net.client.GameClient;
import org.game.net.command.CommandFactory;

import java.util.concurrent.TimeUnit;

final class LogoutRunnable implements Runnable {
	
	final RepeatingTask owner;
	
	LogoutRunnable(RepeatingTask owner){
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		GameClient.getInstance().send(CommandFactory.create(null, -88));
		owner.cancelTimeout();
		owner.timeoutFuture = TaskExecutor.getScheduler().schedule(owner.retryRunnable,ServerConfig.connectTimeout, TimeUnit.MILLISECONDS);
		if (owner.stopped) {
			owner.cancelTimeout();
		}
	}
}
