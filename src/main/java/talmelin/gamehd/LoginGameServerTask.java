/*
 * Connects the GameClient to the address and port saved as the gameip and gameport preferences.
 * The port text goes through Integer.parseInt, which throws NumberFormatException when it is not a
 * number.
 */
package talmelin.gamehd;

import archer.client.utils.Prefs;
import org.game.net.client.GameClient;

final class LoginGameServerTask implements Runnable {
	final LoginActivity activity;

	LoginGameServerTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		GameClient.getInstance().connect(Prefs.getPref(this.activity, "gameip"),
				Integer.parseInt(Prefs.getPref(this.activity, "gameport")));
	}
}
