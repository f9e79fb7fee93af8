/*
 * Shows the captured message unchanged in an info dialog on the login screen. No resource or
 * formatting is involved.
 */
package talmelin.gamehd;

import archer.client.utils.AppUtils;

final class LoginShowMessageTask implements Runnable {
	final LoginActivity activity;
	private final String message;

	LoginShowMessageTask(LoginActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		AppUtils.showInfoDialog(this.activity, this.message);
	}
}
