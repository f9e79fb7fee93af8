package talmelin.gamehd;

import archer.client.dialog.ResultListener;

final class LoginRetryTask implements ResultListener {
	final LoginActivity activity;
	private final boolean flag;
	private final byte code;

	LoginRetryTask(LoginActivity activity, boolean flag, byte code) {
		this.activity = activity;
		this.flag = flag;
		this.code = code;
	}

	@Override
	public final void onResult(int result) {
		// The main screen opens for every dialog result, with the flag and code captured at
		// construction.
		this.activity.openMainScreen(flag, code);
	}
}
