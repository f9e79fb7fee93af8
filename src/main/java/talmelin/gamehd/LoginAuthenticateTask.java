/*
 * First stage of the authenticate flow. It holds the login and device values and, when run, only
 * hands them to a LoginAuthenticateSendTask on the shared TaskExecutor, which makes the client
 * call.
 */
package talmelin.gamehd;

import archer.common.TaskExecutor;

final class LoginAuthenticateTask implements Runnable {
	final LoginActivity activity;
	private final String user;
	private final String password;
	private final String ip;
	private final int port;
	private final String deviceId;
	private final String deviceModel;
	private final String appVersion;
	private final String channel;

	LoginAuthenticateTask(LoginActivity activity, String user, String password, String ip, int port,
			String deviceId, String deviceModel, String appVersion, String channel) {
		this.activity = activity;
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
		TaskExecutor executor = TaskExecutor.getInstance();
		// The new task keeps a reference to this one and reaches the activity through it, so this
		// object stays reachable while the send task is held.
		LoginAuthenticateSendTask task = new LoginAuthenticateSendTask(this, this.user, this.password, this.ip,
				this.port, this.deviceId, this.deviceModel, this.appVersion, this.channel);
		executor.execute(task);
	}
}
