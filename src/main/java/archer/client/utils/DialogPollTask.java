package archer.client.utils;

import archer.common.TaskExecutor;
import org.game.net.client.GameClient;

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
                td.timerFuture = TaskExecutor.getScheduler().schedule(this, ServerConfig.connectTimeout, TimeUnit.MILLISECONDS);
            } else {
                retryCount += 1;
                // no connection: check again in a second
                td.timerFuture = TaskExecutor.getScheduler().schedule(this, 1000L, TimeUnit.MILLISECONDS);
            }
        } else {
            td.dismissDialog();
            td.dialog.logout();
        }
    }
}
