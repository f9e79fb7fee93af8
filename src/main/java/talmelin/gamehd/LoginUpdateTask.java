/*
 * Shows an info dialog and stores it in loginDialog. The text is the captured name unless
 * ServerConfig.informText is non-empty, in which case informText is used instead.
 */
package talmelin.gamehd;

import archer.client.utils.AppUtils;
import archer.client.utils.ServerConfig;

final class LoginUpdateTask implements Runnable {
	final LoginActivity activity;
	private final String name;

	LoginUpdateTask(LoginActivity activity, String name) {
		this.activity = activity;
		this.name = name;
	}

	@Override
	public final void run() {
		String message = this.name;
		if (ServerConfig.informText.length() > 0) {
			message = ServerConfig.informText;
		}

		this.activity.loginDialog = AppUtils.showInfoDialog(this.activity, message);
	}
}
