package archer.client.utils;

/**
 * A top-up by text message: the number to send it to and the text to send (the price and the gold
 * it gives are only shown in its title).
 */
public class SmsMessage extends RechargeOption {

	private final String address;
	private final String body;

	public SmsMessage(int id, String title, String description, String address, String body,
			String price, String gold) {
		super(id, title, description, RechargeType.Sms);
		this.address = address;
		this.body = body;
	}

	public final String getAddress() {
		return address;
	}

	public final String getBody() {
		return body;
	}
}
