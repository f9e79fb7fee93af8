/*
 * Handles a two-button dialog result. Confirming opens the website when ServerConfig.webUpdate is
 * set and the store page otherwise. Cancelling continues the login with the flag and code captured
 * at construction.
 */
package talmelin.gamehd;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.ResultListener;
import archer.client.utils.ServerConfig;

final class LoginChoiceListener implements ResultListener {
	final LoginActivity activity;
	private final boolean flag;
	private final byte code;

	LoginChoiceListener(LoginActivity activity, boolean flag, byte code) {
		this.activity = activity;
		this.flag = flag;
		this.code = code;
	}

	@Override
	public final void onResult(int result) {
		if (result == ButtonDialog.confirmResult) {
			if (!ServerConfig.webUpdate) {
				this.activity.openStorePage();
			} else {
				this.activity.openWebsite();
			}
		} else if (result == ButtonDialog.cancelResult) {
			this.activity.continueLogin(flag, code);
		}

	}
}
