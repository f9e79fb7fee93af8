/*
 * Cancel handler that reports cancelResult to the dialog's ResultListener if one is set and then
 * dismisses, without calling onConfirm.
 */
package archer.client.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final ButtonDialog dialog;

	CancelClickListener(ButtonDialog buttonDialog) {
		this.dialog = buttonDialog;
	}

	@Override
	public final void onClick(View v) {
		if (dialog.resultListener != null) {
			dialog.resultListener.onResult(ButtonDialog.cancelResult);
		}
		dialog.dismiss();
	}
}
