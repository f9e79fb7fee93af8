// Stands in for the in-app billing helper's setup callback; see archer.client.store.billing.BillingClient.
package archer.client.billing.iab;

public interface SetupListener {
	void onSetupFinished(BillingResult result);
}
