// Stands in for the in-app billing helper's setup result; see archer.client.store.billing.BillingClient.
package archer.client.billing.iab;

public class BillingResult extends archer.client.billing.util.BillingResult {
	public BillingResult(int response, String message) {
		super(response, message);
	}
}
