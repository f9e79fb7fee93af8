// Stands in for the in-app billing helper's result; see archer.client.store.billing.BillingClient.
package archer.client.billing.util;

public class BillingResult {
	private final int response;
	private final String message;

	/** Response 0 is success. */
	public BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "BillingResult: " + message;
	}
}
