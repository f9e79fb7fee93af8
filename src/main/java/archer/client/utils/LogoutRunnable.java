package archer.client.utils;

import archer.common.TaskExecutor;

import java.util.concurrent.TimeUnit;

final class LogoutRunnable implements Runnable {
	
	final RepeatingTask owner;
	
	LogoutRunnable(RepeatingTask owner){
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		org.b.a.e.e.c().a(org.b.a.c.d.a((byte[]) null, (byte) -88));
		owner.cancelTimeout();
		owner.timeoutFuture = TaskExecutor.getScheduler().schedule(owner.retryRunnable,ServerConfig.connectTimeout, TimeUnit.MILLISECONDS);
	}
}
