/*
 * Sends the stored username and password, with a device info string, to GameClient.login, and then
 * installs a SessionHandler for the login screen.
 */
package talmelin.gamehd;

import archer.client.handler.SessionHandler;
import archer.client.utils.AppUtils;
import archer.client.utils.ServerConfig;
import org.game.net.client.GameClient;

final class LoginSendCredentialsTask implements Runnable {
	final LoginConnectTask outer;

	LoginSendCredentialsTask(LoginConnectTask outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		// The device info is built from ServerConfig.deviceSettingBitset as it stands when this
		// task runs.
		String deviceInfo = AppUtils.buildDeviceInfo(this.outer.activity, ServerConfig.deviceSettingBitset);
		GameClient.getInstance().login(this.outer.activity.accountStore.getUsername(),
				this.outer.activity.accountStore.getPassword(), deviceInfo);
		SessionHandler handler = new SessionHandler(this.outer.activity);
		GameClient.getInstance().setHandler(handler);
	}
}
