/*
 * Shows a LoadingDialog, runs a request while a DialogPollTask timer waits on it, and dismisses
 * the dialog when told to or when polling gives up. DialogPollTask reads dialog and replaces
 * timerFuture directly, which is why both fields are package-private.
 */
package archer.client.utils;

import archer.client.dialog.LoadingDialog;
import archer.common.TaskExecutor;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DialogTimer {
    private Runnable pendingAction;
    LoadingDialog dialog;
    ScheduledFuture<?> timerFuture;

    public DialogTimer(final LoadingDialog dialog) {
        this.dialog = dialog;
    }

    public final void showWithTimeout(final Runnable order) {
        // A call made while a timer is still pending is ignored entirely: the order is neither
        // stored nor run.
        if ((timerFuture == null) || timerFuture.isDone()) {
            pendingAction = order;

            dialog.show();
            timerFuture = TaskExecutor.getScheduler()
                                      .schedule(new DialogPollTask(this),
                                                ServerConfig.connectTimeout, TimeUnit.MILLISECONDS);
            // Runs on the caller's thread, after show() and after the timer is scheduled.
            pendingAction.run();
        }
    }

    public final void runPending() {
        if (pendingAction == null) {
            // With no order stored, because showWithTimeout never accepted one, the dialog is
            // closed instead.
            dismissDialog();
        } else {
            pendingAction.run();
        }
    }

    public final void dismissDialog() {
        if (timerFuture != null) {
            timerFuture.cancel(true);
        }

        dialog.dismiss();
    }

    public final boolean hasNetwork() {
        return AppUtils.isNetworkAvailable(dialog.getContext());
    }
}
