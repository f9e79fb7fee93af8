// Stands in for the in-app billing helper's purchase; see archer.client.store.billing.BillingClient.
package archer.client.billing.util;

public class Purchase implements archer.client.store.billing.Purchase {
	private final String data;
	private final String signature;

	public Purchase(String data, String signature) {
		this.data = data;
		this.signature = signature;
	}

	@Override
	public String getData() {
		return data;
	}

	@Override
	public String getSignature() {
		return signature;
	}
}
