// Stands in for the in-app billing helper's inventory callback; see BillingClient.
package archer.client.store.billing;

import archer.client.billing.util.BillingResult;

public interface InventoryListener {
	void onInventoryQueried(BillingResult result, archer.client.billing.util.Inventory inventory);
}
