/*
 * Closes the owning PlayerListDialog; bindViews there attaches it to the close image.
 */
package archer.client.dialog;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final PlayerListDialog owner;

	DismissClickListener(PlayerListDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.dismiss();
	}
}
