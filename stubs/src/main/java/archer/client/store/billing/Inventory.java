// Stands in for the in-app billing helper's inventory; see BillingClient.
package archer.client.store.billing;

public interface Inventory {
	/** The purchase of that product, or null. */
	Purchase getPurchase(String sku);
}
