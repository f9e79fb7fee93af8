/*
 * Reports 1 to the owning mail dialog's callback when its accepted flag is set, otherwise 0, and
 * then closes that dialog.
 */
package archer.client.dialog;

import android.view.View;

final class AcceptClickListener implements View.OnClickListener {
	final MailReadDialog owner;

	AcceptClickListener(MailReadDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.listener.onResult(owner.accepted ? 1 : 0);
		owner.dismiss();
	}
}
