/*
 * When a grid cell becomes checked, this writes that cell's value into the dialog's input, taking
 * it from customValues or from defaultValues when no custom grid is set. Unchecking changes
 * nothing, and row and column must lie inside the grid.
 */
package archer.client.dialog;

import archer.client.widget.OnItemCheckedListener;

final class ValueChangeListener implements OnItemCheckedListener {
	final ValuePickerDialog owner;

	ValueChangeListener(ValuePickerDialog aValuePickerDialog) {
		this.owner = aValuePickerDialog;
	}

	@Override
	public final void onItemChecked(int row, int column, boolean checked) {
		if (checked) {
			if (owner.customValues == null) {
				owner.input.setText(String.valueOf(owner.defaultValues[row][column]));
				return;
			}

			owner.input.setText(String.valueOf(owner.customValues[row][column]));
		}
	}
}
