/*
 * Reads a ConfirmDialog's account and amount fields and its operator when run, not when created,
 * and sends them through RequestBuilder.sendPairLevel.
 */
package archer.client.dialog;

import archer.client.utils.RequestBuilder;

final class SubmitTask implements Runnable {
	final ConfirmDialog dialog;

	SubmitTask(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		RequestBuilder.sendPairLevel(dialog.accountInput.getText().toString(), dialog.amountInput.getText().toString(), dialog.operator);
	}
}
