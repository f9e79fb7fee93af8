/*
 * Prepares the client and picks a server. It inits GameClient, loads the server config when the
 * network is available, refreshes the UI, and then connects to the first non-blank line of the
 * bundled serverip.txt.
 */
package talmelin.gamehd;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import archer.client.utils.AppUtils;
import archer.client.utils.ServerConfig;
import archer.common.util.Validator;
import org.game.net.client.GameClient;

final class LoginServerIpTask implements Runnable {
	final LoginActivity activity;

	LoginServerIpTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		GameClient.getInstance().init(new byte[0]);
		if (AppUtils.isNetworkAvailable(this.activity)) {
			// loginPending holds what loadConfig returns, and informText is passed to
			// onUpdateDownload only when that is true and the text is non-empty.
			this.activity.loginPending = ServerConfig.loadConfig(this.activity);
			if (this.activity.loginPending && ServerConfig.informText.length() > 0) {
				this.activity.onUpdateDownload(ServerConfig.informText);
			}
		}

		// refreshUi runs whether or not the network was available.
		this.activity.refreshUi();
		LoginActivity loginActivity = this.activity;

		try {
			// A bundled server address, when present, overrides the default one
			InputStream stream = loginActivity.getClass().getClassLoader().getResourceAsStream("META-INF/serverip.txt");
			if (stream != null) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));

				while (true) {
					String line = reader.readLine();
					if (line == null) {
						break;
					}

					// Line breaks are stripped before the blank check. Example: with an empty
					// first line and an address on the second, the client connects to that second
					// line on port 18090 and stops reading.
					String address = line.replaceAll("(\\r|\\n)", "");
					if (!Validator.isEmpty(address)) {
						ServerConfig.serverAddress = address;
						GameClient.getInstance().connect(ServerConfig.serverAddress, 18090);
						break;
					}
				}
				stream.close();
				return;
			}
		} catch (Exception e) {
		}
	}
}
