/*
 * Calls logout on the login screen's progressDialog, which must be non-null when this runs.
 */
package talmelin.gamehd;

final class LoginProgressDismissTask implements Runnable {
	final LoginActivity activity;

	LoginProgressDismissTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.progressDialog.logout();
	}
}
