// Stands in for the in-app billing helper, Google Play's billing under the app's names (setup,
// inventory, purchase, consume). Nothing here reaches a store, holds a key or checks a signature:
// setup succeeds, the inventory holds no purchase and every purchase ends unpaid, unless a test's
// own call to setPurchase puts a purchase in the inventory.
package archer.client.store.billing;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import archer.client.billing.iab.SetupListener;
import archer.client.billing.util.BillingResult;

public class BillingClient {
	/** Purchases a test has put in the inventory, by product id. */
	private static final Map<String, archer.client.billing.util.Purchase> owned = new HashMap<String, archer.client.billing.util.Purchase>();

	public BillingClient(Activity activity, String key) {
	}

	/** For tests only: the inventory holds this purchase from now on (null takes it out). */
	public static void setPurchase(String sku, archer.client.billing.util.Purchase purchase) {
		if (purchase == null) {
			owned.remove(sku);
		} else {
			owned.put(sku, purchase);
		}
	}

	/** Starts setup, which succeeds. */
	public void setListener(SetupListener listener) {
		listener.onSetupFinished(new archer.client.billing.iab.BillingResult(0, "Setup successful."));
	}

	public void queryInventory(InventoryListener listener) {
		listener.onInventoryQueried(new BillingResult(0, "Inventory refreshed."),
				new archer.client.billing.util.Inventory(new HashMap<String, archer.client.billing.util.Purchase>(owned)));
	}

	/** The purchase ends unpaid: the callback gets a failure and nothing is bought. */
	public void purchase(Activity activity, String sku, ErrorCallback callback, String payload) {
		callback.onConsumeFinished(new BillingResult(1, "Purchase not paid: " + sku));
	}

	/** Consumes the purchase: it leaves the inventory. */
	public void refresh(Purchase purchase, ErrorCallback callback) {
		owned.values().remove(purchase);
		callback.onConsumeFinished(new BillingResult(0, "Consumed."));
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void close() {
	}
}
