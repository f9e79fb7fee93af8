// Stands in for the in-app billing helper's purchase callback; see archer.client.store.billing.BillingClient.
package archer.client.billing.util;

public interface PurchaseFinishedListener extends archer.client.store.billing.PurchaseCallback {
}
