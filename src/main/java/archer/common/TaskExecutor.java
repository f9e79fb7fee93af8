package archer.common;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * One background scheduler for the whole process. Tasks given to execute run off the caller's
 * thread; schedule runs them once after the delay.
 */
public final class TaskExecutor {
    private static final TaskExecutor instance = new TaskExecutor();

    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return instance;
    }

    public static ScheduledExecutorService getScheduler() {
        return instance.scheduler;
    }

    public void execute(Runnable task) {
        scheduler.execute(task);
    }

    public ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
        return scheduler.schedule(task, delay, unit);
    }
}
