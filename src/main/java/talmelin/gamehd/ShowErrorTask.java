package talmelin.gamehd;

import archer.client.utils.AppUtils;

/**
 * Shows an error text in an information dialog on the UI thread, replacing one still showing.
 */
final class ShowErrorTask implements Runnable {
	final BaseActivity activity;
	private final String message;

	ShowErrorTask(BaseActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		activity.loadingDialog = AppUtils.showInfoDialog(activity, message);
	}
}
