// Stands in for the in-app billing helper's purchase record; see BillingClient.
package archer.client.store.billing;

public interface Purchase {
	/** The purchase's original JSON. */
	String getData();

	String getSignature();
}
