/*
 * Maps the checked button of a GenderDialog to 0 for radio_mp, 1 for radio_hp and 2 for any other
 * id. It passes the result to the dialog's ChoiceCallback and closes the dialog.
 */
package archer.client.dialog;

import android.widget.RadioGroup;

import archer.client.R;

final class ChoiceChangeListener implements RadioGroup.OnCheckedChangeListener {
	final GenderDialog owner;

	ChoiceChangeListener(GenderDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		int selection = 2;
		switch(checkedId) {
		case R.id.radio_mp:
			selection = 0;
			break;
		case R.id.radio_hp:
			selection = 1;
			break;
		}
		owner.listener.onClick(selection);
		owner.dismiss();
	}
}
