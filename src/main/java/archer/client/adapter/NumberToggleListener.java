package archer.client.adapter;

import android.view.View;
import android.widget.ToggleButton;

import talmelin.gamehd.BaseActivity;
import talmelin.gamehd.BetLodeActivity;

/**
 * Keeps selectedStates and the shared selectedNumbers list in step when a number is tapped.
 */
final class NumberToggleListener implements View.OnClickListener {

	private final int position;
	final NumberGridAdapter owner;

	NumberToggleListener(NumberGridAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		ToggleButton button = (ToggleButton) view;

		// The click has already toggled the button, so this is the new state.
		if (button.isChecked()) {
			// accept the number only while under the limit
			if (BetLodeActivity.selectedNumbers.size() < owner.pickLimit) {
				BetLodeActivity.selectedNumbers.add(button.getText().toString());

				// remember the selected state
				owner.selectedStates[position] = true;

				// refresh the selected numbers text
				BetLodeActivity.updateSelectedText();
			} else { // limit reached, undo the check
				// Over the limit the check is reverted. For example, a fourth pick under Xien3 is
				// undone and the toast shows 3.
				button.setChecked(false);

				owner.selectedStates[position] = false;

				// show the limit message
				((BaseActivity) owner.context)
						.showToast(String.format(owner.maxPickMessage, owner.pickLimit));
			}
		} else {
			// remove it if item existed
			if (BetLodeActivity.selectedNumbers.contains(button.getText())) {
				BetLodeActivity.selectedNumbers.remove(button.getText());

				// new state always is unchecked
				owner.selectedStates[position] = false;

				// refresh the selected numbers text
				BetLodeActivity.updateSelectedText();
			}
		}
	}
}
