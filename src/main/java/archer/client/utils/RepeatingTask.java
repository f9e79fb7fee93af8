package archer.client.utils;

import archer.client.listeners.BaseView;
import archer.common.TaskExecutor;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Schedules a delayed poll and keeps retrying it until the owner view
 * reaches the retry limit.
 */
public final class RepeatingTask {

	private ScheduledFuture pendingFuture;
	private final Runnable pollRunnable;
	final Runnable retryRunnable;
	ScheduledFuture timeoutFuture;//scheduled timer infomation	
	BaseView owner;//owner view
	int retryCount;//current retry count
	volatile boolean stopped;//set by stop, so a poll running meanwhile does not reschedule

	public RepeatingTask(final BaseView owner) {
		pendingFuture = null;
		timeoutFuture = null;
		retryCount = 0;
		retryRunnable = new PollRunnable(this);
		pollRunnable = new LogoutRunnable(this);
		this.owner = owner;	
	}

	final void cancelTimeout() {
		if (timeoutFuture != null) {
			timeoutFuture.cancel(false);			
		}
		timeoutFuture = null;
	}

	/** Schedules the retry; a stop() that ran meanwhile cancels it again. */
	final void scheduleRetry(long delayMs) {
		timeoutFuture = TaskExecutor.getScheduler().schedule(retryRunnable, delayMs, TimeUnit.MILLISECONDS);
		if (stopped) {
			cancelTimeout();
		}
	}

	public final void start() {
		retryCount = 0;
		stop();
		stopped = false;
		pendingFuture = TaskExecutor.getScheduler().schedule(pollRunnable, ServerConfig.pingInterval, TimeUnit.MILLISECONDS);		
	}

	public final void stop() {
		stopped = true;
		if (pendingFuture != null) {
			pendingFuture.cancel(false);
		}
		pendingFuture = null;		
		cancelTimeout();
	}

}
