/*
 * Queues a LoginSendCredentialsTask on the shared TaskExecutor. That task reads the stored
 * activity through this object.
 */
package talmelin.gamehd;

import archer.common.TaskExecutor;

final class LoginConnectTask implements Runnable {
	final LoginActivity activity;

	LoginConnectTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		TaskExecutor executor = TaskExecutor.getInstance();
		LoginSendCredentialsTask task = new LoginSendCredentialsTask(this);
		executor.execute(task);
	}
}
