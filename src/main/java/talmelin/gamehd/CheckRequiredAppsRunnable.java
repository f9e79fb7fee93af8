package talmelin.gamehd;

/**
 * Fallback of AppUtils.checkRequiredApps in showConfirmDialog: when the player declines the
 * offered game, the app is left as the exit dialog would leave it.
 */
final class CheckRequiredAppsRunnable implements Runnable {
	final BaseActivity activity;

	CheckRequiredAppsRunnable(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		BaseActivity.logout(activity);
	}
}
