/*
 * Billing setup callback for the add-money screen. A failed setup shows a fixed message followed
 * by the result and stops there. A successful one starts an inventory query, which reports to the
 * activity's billing listener.
 */
package talmelin.gamehd;

import archer.client.billing.iab.BillingResult;
import archer.client.billing.iab.SetupListener;

final class AddMoneyBillingListener
implements SetupListener {

	AddMoneyBillingListener(final AddMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSetupFinished(BillingResult result) {
		if (!result.isSuccess()) {
			activity.showMessage("Có lỗi xảy ra với in-app billing: " + result);
			return;
		}
		activity.billingClient.queryInventory(activity.billingListener);
	}
	
	final private AddMoneyActivity activity;
}
