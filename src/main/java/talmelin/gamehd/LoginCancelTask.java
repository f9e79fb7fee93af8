/*
 * Cancels the pending timeout task without interrupting it and dismisses the progress dialog if it
 * is showing. Each step is skipped when its field is null.
 */
package talmelin.gamehd;

final class LoginCancelTask implements Runnable {
	final LoginActivity activity;

	LoginCancelTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (this.activity.timeoutTask != null) {
			this.activity.timeoutTask.cancel(false);
		}

		if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
			this.activity.progressDialog.dismiss();
		}

	}
}
