/*
 * Check-change handler for one cell of a radio group grid. When the cell becomes checked, the
 * group checks that row and column. Every change, whether a check or an uncheck, is then passed on
 * to the group's item listener.
 */
package archer.client.widget;

import android.widget.CompoundButton;

final class RadioCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MyRadioGroupLayout group;
	int row;
	int column;

	public RadioCheckListener(MyRadioGroupLayout group, int row, int column) {
		this.group = group;
		this.row = row;
		this.column = column;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (isChecked) {
            this.group.checkItem(this.row, this.column);
		}

        // This runs for unchecks too, and it needs checkedListener to be set or it throws
        // NullPointerException.
        this.group.checkedListener.onItemChecked(this.row, this.column, isChecked);
	}
	
};
