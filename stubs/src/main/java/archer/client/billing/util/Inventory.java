// Stands in for the in-app billing helper's inventory; see archer.client.store.billing.BillingClient.
package archer.client.billing.util;

import java.util.Map;

public class Inventory implements archer.client.store.billing.Inventory {
	private final Map<String, Purchase> purchases;

	public Inventory(Map<String, Purchase> purchases) {
		this.purchases = purchases;
	}

	@Override
	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
