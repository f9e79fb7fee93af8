/*
 * Unless the result is cancel, reads the value from the input dialog. An empty value shows a
 * resource error message. Otherwise the value fills the username field and a LoginSaveNameTask is
 * passed to runWithLoading.
 */
package talmelin.gamehd;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.InputDialog;
import archer.client.dialog.ResultListener;
import archer.client.utils.MessageUtils;
import archer.common.util.Validator;

final class LoginDialogListener implements ResultListener {
	final LoginActivity activity;
	private final InputDialog field;

	LoginDialogListener(LoginActivity activity, InputDialog field) {
		this.activity = activity;
		this.field = field;
	}

	@Override
	public final void onResult(int result) {
		if (result != ButtonDialog.cancelResult) {
			String value = this.field.getValue();
			// Validator.isEmpty decides what counts as empty, and only other values move on to the
			// name login.
			if (Validator.isEmpty(value)) {
				MessageUtils.showResourceMessage(this.activity, 2131165257);
			} else {
				this.activity.usernameField.setText(value);
				this.activity.runWithLoading(new LoginSaveNameTask(this, value));
			}

		}
	}
}
