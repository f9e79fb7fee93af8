/*
 * On the confirm result, opens the website when ServerConfig.webUpdate is set and the store page
 * otherwise. Any other result is ignored.
 */
package talmelin.gamehd;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.ResultListener;
import archer.client.utils.ServerConfig;

final class LoginConfirmListener implements ResultListener {
	final LoginActivity activity;

	LoginConfirmListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int result) {
		if (result == ButtonDialog.confirmResult) {
			if (!ServerConfig.webUpdate) {
				this.activity.openStorePage();
			} else {
				this.activity.openWebsite();
			}
		}

	}
}
