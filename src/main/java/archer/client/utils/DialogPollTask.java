package archer.client.utils;

import archer.common.TaskExecutor;
import org.game.net.client.GameClient;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * With network, each run counts a resend and reschedules after connectTimeout. Without network, it
 * rechecks after 1 s. Once resendTime resends or 10 offline checks are reached, it dismisses and
 * logs out.
 */
final class DialogPollTask implements Runnable {
    private int retryCount = 0;
    private int count = 0;
    private DialogTimer td;

    public DialogPollTask(DialogTimer td) {
        this.td = td;
    }

    @Override
    public final void run() {
        if ((count < ServerConfig.resendTime) && (retryCount < 10)) {
            if (td.hasNetwork()) {
                count += 1;

                GameClient.getInstance().resend();
                // Storing each new future lets dismissDialog cancel the latest one. The counters
                // persist because this same instance is rescheduled.
                reschedule(ServerConfig.connectTimeout);
            } else {
                retryCount += 1;
                // no connection: check again in a second
                reschedule(1000L);
            }
        } else {
            td.dismissDialog();
            td.dialog.logout();
        }
    }

    private void reschedule(long delayMs) {
        Future<?> current = td.timerFuture;
        td.timerFuture = TaskExecutor.getScheduler().schedule(this, delayMs, TimeUnit.MILLISECONDS);
        // the dialog was dismissed while this run was in progress: do not keep polling
        if (current != null && current.isCancelled()) {
            td.timerFuture.cancel(false);
        }
    }
}
