// Stands in for the in-app billing helper's inventory callback; see archer.client.store.billing.BillingClient.
package archer.client.billing.util;

public interface InventoryQueryListener extends archer.client.store.billing.InventoryListener {
}
