/*
 * For every result except confirm, registers an account with the username and password captured at
 * construction. Confirm itself does nothing here.
 */
package talmelin.gamehd;

import android.widget.Button;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.ResultListener;

final class LoginRetryListener implements ResultListener {
	final LoginActivity activity;
	private final String user;
	private final String password;

	LoginRetryListener(LoginActivity activity, String user, String password) {
		this.activity = activity;
		this.user = user;
		this.password = password;
	}

	@Override
	public final void onResult(int result) {
		if (result != ButtonDialog.confirmResult) {
			Button button = this.activity.actionButton;
			// The pair is fixed when the listener is built, so later changes elsewhere do not
			// reach this call.
			this.activity.registerAccount(this.user, this.password);
		}

	}
}
