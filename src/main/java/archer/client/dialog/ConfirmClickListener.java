/*
 * Confirm handler that runs the dialog's onConfirm, reports confirmResult if a listener is set,
 * and dismisses only after both.
 */
package archer.client.dialog;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final ButtonDialog dialog;

	ConfirmClickListener(ButtonDialog buttonDialog) {
		this.dialog = buttonDialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.onConfirm();
		if (dialog.resultListener != null) {
			dialog.resultListener.onResult(ButtonDialog.confirmResult);
		}
		dialog.dismiss();
	}
}
