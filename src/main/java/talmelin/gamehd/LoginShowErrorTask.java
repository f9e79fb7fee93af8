/*
 * Puts the message into the password field and shows an info dialog. The dialog text is a string
 * resource used as a format, filled with the message.
 */
package talmelin.gamehd;

import archer.client.utils.AppUtils;

final class LoginShowErrorTask implements Runnable {
	final LoginActivity activity;
	private final String message;

	LoginShowErrorTask(LoginActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		this.activity.passwordField.setText(this.message);
		String format = this.activity.getResources().getString(2131165254);
		String text = String.format(format, this.message);
		AppUtils.showInfoDialog(this.activity, text);
	}
}
