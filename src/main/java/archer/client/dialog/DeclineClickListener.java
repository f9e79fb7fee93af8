/*
 * Reports result 2 to the owning mail dialog's callback, whatever its accepted flag, then closes
 * that dialog.
 */
package archer.client.dialog;

import android.view.View;

final class DeclineClickListener implements View.OnClickListener {
	final MailReadDialog owner;

	DeclineClickListener(MailReadDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.listener.onResult(2);
		owner.dismiss();
	}
}
