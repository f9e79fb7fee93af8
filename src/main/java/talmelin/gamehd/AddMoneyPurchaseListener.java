/*
 * Handles the end of a purchase flow. A failure is shown to the user with its result message. A
 * successful purchase is stored on the activity as pendingPurchase and then passed to
 * sendPurchase.
 */
package talmelin.gamehd;

import archer.client.billing.util.BillingResult;
import archer.client.billing.util.Purchase;
import archer.client.billing.util.PurchaseFinishedListener;

final class AddMoneyPurchaseListener implements PurchaseFinishedListener {
	final AddMoneyActivity activity;

	AddMoneyPurchaseListener(AddMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPurchaseFinished(BillingResult result, Purchase purchase) {
		if (result.isFailure()) {
			String message = "Có lỗi đã xảy ra :" + result.getMessage();
			this.activity.showMessage(message);
		} else if (purchase != null) {
			this.activity.pendingPurchase = purchase;
			this.activity.sendPurchase(purchase);
		}

	}
}
