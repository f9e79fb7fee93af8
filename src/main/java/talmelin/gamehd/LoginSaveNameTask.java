/*
 * Middle step of the name login. It queues a LoginSendNameTask for the chosen name on the shared
 * TaskExecutor, passing itself so the send task can reach the activity.
 */
package talmelin.gamehd;

import archer.common.TaskExecutor;

final class LoginSaveNameTask implements Runnable {
	final LoginDialogListener outer;
	private final String name;

	LoginSaveNameTask(LoginDialogListener outer, String name) {
		this.outer = outer;
		this.name = name;
	}

	@Override
	public final void run() {
		TaskExecutor executor = TaskExecutor.getInstance();
		LoginSendNameTask task = new LoginSendNameTask(this, this.name);
		executor.execute(task);
	}
}
