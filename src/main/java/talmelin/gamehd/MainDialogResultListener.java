package talmelin.gamehd;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.ResultListener;

/**
 * The exit dialog of showConfirmDialog: confirm logs out, any other result keeps the screen.
 */
final class MainDialogResultListener implements ResultListener {
	final BaseActivity activity;

	MainDialogResultListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int result) {
		if (result == ButtonDialog.confirmResult) {
			BaseActivity.logout(activity);
		}
	}
}
