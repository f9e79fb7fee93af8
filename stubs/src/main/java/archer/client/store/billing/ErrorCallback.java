// Stands in for the in-app billing helper's consume callback; see BillingClient.
package archer.client.store.billing;

import archer.client.billing.util.BillingResult;

public interface ErrorCallback {
	void onConsumeFinished(BillingResult result);
}
