/*
 * Second stage of the authenticate flow. LoginAuthenticateTask queues it on the TaskExecutor with
 * the same eight values. Its run passes them to GameClient.authenticate and only then installs a
 * new SessionHandler.
 */
package talmelin.gamehd;

import archer.client.handler.SessionHandler;
import org.game.net.client.GameClient;

final class LoginAuthenticateSendTask implements Runnable {
	final LoginAuthenticateTask outer;
	private final String user;
	private final String password;
	private final String ip;
	private final int port;
	private final String deviceId;
	private final String deviceModel;
	private final String appVersion;
	private final String channel;

	LoginAuthenticateSendTask(LoginAuthenticateTask outer, String user, String password, String ip, int port,
			String deviceId, String deviceModel, String appVersion, String channel) {
		this.outer = outer;
		this.user = user;
		this.password = password;
		this.ip = ip;
		this.port = port;
		this.deviceId = deviceId;
		this.deviceModel = deviceModel;
		this.appVersion = appVersion;
		this.channel = channel;
	}

	@Override
	public final void run() {
		GameClient.getInstance().authenticate(this.user, this.password, this.ip, this.port, this.deviceId,
				this.deviceModel, this.appVersion, this.channel);
		// The handler wraps the activity reached through the outer task, so each run replaces the
		// client's handler with one bound to that login screen.
		SessionHandler handler = new SessionHandler(this.outer.activity);
		GameClient.getInstance().setHandler(handler);
	}
}
