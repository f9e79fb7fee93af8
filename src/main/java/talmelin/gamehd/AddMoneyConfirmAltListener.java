/*
 * Dialog result callback that opens the activity's card confirmation with the held SMS message's
 * address and body, but only when the result is the confirm button.
 */
package talmelin.gamehd;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.ResultListener;
import archer.client.utils.SmsMessage;

final class AddMoneyConfirmAltListener implements ResultListener {

	final AddMoneyActivity activity;
	private final SmsMessage payment;

	AddMoneyConfirmAltListener(AddMoneyActivity activity, SmsMessage payment) {
		this.activity = activity;
		this.payment = payment;
	}

	@Override
	public void onResult(int result) {
		if (result == ButtonDialog.confirmResult) {
			activity.showCardConfirm(payment.getAddress(), payment.getBody());
		}
	}

}
