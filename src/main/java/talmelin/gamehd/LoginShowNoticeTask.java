/*
 * Shows an info dialog with a fixed string resource, a different one from the one
 * LoginShowAlertTask uses.
 */
package talmelin.gamehd;

import archer.client.utils.AppUtils;

final class LoginShowNoticeTask implements Runnable {
	final LoginActivity activity;

	LoginShowNoticeTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String message = this.activity.getResources().getString(2131165253);
		AppUtils.showInfoDialog(this.activity, message);
	}
}
