package archer.client.utils;

import archer.common.TaskExecutor;
import org.game.net.client.GameClient;

import java.util.concurrent.TimeUnit;

final class PollRunnable implements Runnable {

	final RepeatingTask owner;

	PollRunnable(RepeatingTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (!owner.owner.isActive()) {
			owner.timeoutFuture = TaskExecutor.getScheduler().schedule(owner.retryRunnable,1L,TimeUnit.SECONDS);
		} else {
			if (owner.retryCount >= ServerConfig.reconnectTime) {
				owner.owner.dismissDialog();    			
			} else {
				GameClient.getInstance().reconnect();
				owner.retryCount++;
				owner.timeoutFuture = TaskExecutor.getScheduler().schedule(owner.retryRunnable,ServerConfig.connectTimeout,TimeUnit.MILLISECONDS);   			
			}
		}
		if (owner.stopped) {
			owner.cancelTimeout();
		}
	}
}
