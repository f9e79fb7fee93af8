package talmelin.gamehd;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.MessageDialog;
import archer.client.dialog.ResultListener;

final class LoginDismissListener implements ResultListener {
	final LoginActivity activity;
	private final MessageDialog dialog;

	LoginDismissListener(LoginActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onResult(int result) {
		// The dialog is dismissed for every result. The support number is dialled afterwards, and
		// only for confirmResult.
		this.dialog.dismiss();
		if (result == ButtonDialog.confirmResult) {
			this.activity.dialSupportNumber();
		}

	}
}
