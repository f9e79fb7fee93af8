// Stands in for the in-app billing helper's consume callback; see archer.client.store.billing.BillingClient.
package archer.client.billing.util;

public interface ConsumeFinishedListener extends archer.client.store.billing.ErrorCallback {
}
