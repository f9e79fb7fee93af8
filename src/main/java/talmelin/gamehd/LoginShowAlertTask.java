/*
 * Shows an info dialog whose text is a fixed string resource of the login screen.
 */
package talmelin.gamehd;

import archer.client.utils.AppUtils;

final class LoginShowAlertTask implements Runnable {
	final LoginActivity activity;

	LoginShowAlertTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String message = this.activity.getResources().getString(2131165252);
		AppUtils.showInfoDialog(this.activity, message);
	}
}
