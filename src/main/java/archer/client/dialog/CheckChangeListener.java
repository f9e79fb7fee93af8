/*
 * Forwards each toggle of a CheckDialog's check box to that dialog's CheckCallback with the new
 * state.
 */
package archer.client.dialog;

import android.widget.CompoundButton;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final CheckDialog owner;

	CheckChangeListener(CheckDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		owner.listener.onToggle(isChecked);
	}
}
