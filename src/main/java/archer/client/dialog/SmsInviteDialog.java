/*
 * Confirmation dialog for sending an invite by SMS. It shows the invite text and the number, and
 * on confirm it opens the device's messaging app with both filled in.
 */
package archer.client.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import talmelin.gamehd.R;

public final class SmsInviteDialog extends MessageDialog {
	private String phoneNumber;
	private TextView titleView;
	private TextView bodyView;
	private String messageBody;

	/**
	 * userName is passed to MessageDialog as the dialog title. The number and message are kept for
	 * the formatted text and for the SMS intent.
	 */
	public SmsInviteDialog(Context context, DialogType type, String userName, String number, String message) {
		super(context, R.layout.invite_send, type, userName);
		this.phoneNumber = number;
		this.messageBody = message;
	}

	@Override
	protected final void bindViews() {
		super.bindViews();

		String htmlMessage = String.format(this.context.getString(R.string.send_invite_message), messageBody,
				String.valueOf(this.phoneNumber));
		titleView = (TextView) findViewById(R.id.confirm_dialog_title);
		titleView.setText(Html.fromHtml(htmlMessage));
		bodyView = (TextView) findViewById(R.id.confirm_dialog_text);
		String address = titleView.getContext().getString(R.string.exchange_address);
		// The exchange address string takes six format arguments, and each one is filled with a
		// line break.
		String format = String.format(address, "\n", "\n", "\n", "\n", "\n", "\n");
		bodyView.setText(format);
	}

	@Override
	protected final void onConfirm() {
		String number = this.phoneNumber;
		String message = this.messageBody;
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Messaging apps read this MIME type and the address and sms_body extras to prefill
			// the recipient and the text.
			intent.setType("vnd.android-dir/mms-sms");
			intent.putExtra("address", number);
			intent.putExtra("sms_body", message);
			// If no app handles the intent, the user is told no such app is installed.
			getContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getContext(), R.string.app_uninstalled, Toast.LENGTH_LONG).show();
		}
	}
}
