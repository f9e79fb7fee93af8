/*
 * Logs in by name with the device id from AppUtils.getDeviceId2. It then sets a SessionHandler for
 * the activity, which it reaches through LoginSaveNameTask and LoginDialogListener.
 */
package talmelin.gamehd;

import archer.client.handler.SessionHandler;
import archer.client.utils.AppUtils;
import org.game.net.client.GameClient;

final class LoginSendNameTask implements Runnable {
	final LoginSaveNameTask outer;
	private final String name;

	LoginSendNameTask(LoginSaveNameTask outer, String name) {
		this.outer = outer;
		this.name = name;
	}

	@Override
	public final void run() {
		GameClient.getInstance().loginWithName(this.name, AppUtils.getDeviceId2(this.outer.outer.activity));
		GameClient.getInstance().setHandler(new SessionHandler(this.outer.outer.activity));
	}
}
