/*
 * Shows a failed consume of a purchase to the user through the activity's showMessage, with the
 * BillingResult's string form appended. A successful consume shows nothing.
 */
package talmelin.gamehd;

import archer.client.billing.util.BillingResult;
import archer.client.billing.util.ConsumeFinishedListener;

final class AddMoneyErrorListener implements ConsumeFinishedListener {
	final AddMoneyActivity activity;

	AddMoneyErrorListener(AddMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConsumeFinished(BillingResult result) {
		if (!result.isSuccess()) {
			String message = "Error while consuming: " + result;
			this.activity.showMessage(message);
		}

	}
}
