// Stands in for the in-app billing helper's purchase callback; see BillingClient.
package archer.client.store.billing;

import archer.client.billing.util.BillingResult;

public interface PurchaseCallback {
	void onPurchaseFinished(BillingResult result, archer.client.billing.util.Purchase purchase);
}
