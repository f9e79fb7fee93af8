/*
 * Writes the inverse of the check box state into the static PlayerListDialog.skipTips, which all
 * instances share.
 */
package archer.client.dialog;

import android.widget.CompoundButton;

final class HintToggleListener implements CompoundButton.OnCheckedChangeListener {
	final PlayerListDialog owner;

	HintToggleListener(PlayerListDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		PlayerListDialog.skipTips = !isChecked;
	}
}
