/*
 * Routes on the update type. MajorUpdate asks for a required update, MinorUpdate offers an
 * optional one with the flag and code, and any other value, null included, continues the login
 * directly.
 */
package talmelin.gamehd;

import archer.common.UpdateType;

final class LoginUpdateCheckTask implements Runnable {
	final LoginActivity activity;
	private final UpdateType updateType;
	private final boolean flag;
	private final byte code;

	LoginUpdateCheckTask(LoginActivity activity, UpdateType updateType, boolean flag, byte code) {
		this.activity = activity;
		this.updateType = updateType;
		this.flag = flag;
		this.code = code;
	}

	@Override
	public final void run() {
		if (this.updateType == UpdateType.MajorUpdate) {
			this.activity.confirmRequiredUpdate();
		} else if (this.updateType == UpdateType.MinorUpdate) {
			this.activity.confirmOptionalUpdate(flag, code);
		} else {
			this.activity.continueLogin(flag, code);
		}

	}
}
