/*
 * An input dialog with a 3x3 grid of preset amounts; checking a cell copies its value into the
 * input through ValueChangeListener. setValues swaps in a custom grid (null restores the defaults)
 * and checks the cell that equals initialValue.
 */
package archer.client.dialog;

import android.content.Context;

import archer.client.R;
import archer.client.widget.MyRadioGroupLayout;

public final class ValuePickerDialog extends InputDialog {
	private int initialValue;

	private MyRadioGroupLayout radioGroup;

	int[][] defaultValues = { { 50, 200, 500 }, { 1000, 2000, 3000 }, { 4000, 5000, 10000 } };
	int[][] customValues;

	// Current selected item
	private int selectedRow = -1;
	private int selectedColumn = -1;

	public ValuePickerDialog(Context context, DialogType type,
			String labelText, int initialValue) {
		super(context, R.layout.transfer_button, type, 2, labelText);
		this.initialValue = initialValue;
	}

	@Override
	protected final void bindViews() {
		super.bindViews();
		// An initialValue of 0 leaves the input as the layout gives it.
		if (initialValue != 0) {
			input.setText(String.valueOf(initialValue));
		}

		radioGroup = (MyRadioGroupLayout) findViewById(R.id.transfer_checkboxes);
		radioGroup.setItems(defaultValues);
		radioGroup.setOnItemCheckedListener(new ValueChangeListener(this));
	}

	public final void setValues(int[][] values) {
		customValues = values;
		if (radioGroup != null) {
			if (values != null) {
				radioGroup.setItems(customValues);
			} else {
				radioGroup.setItems(defaultValues);	
			}
			
		}

		selectedRow = -1;
		selectedColumn = -1;
		// Both loops assume 3x3, so a custom grid needs at least 3 rows of 3. For example,
		// initialValue 500 with the defaults selects row 0, column 2.
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				if (customValues != null) {
					if (customValues[i][j] == initialValue) {
						selectedRow = i;
						selectedColumn = j;
						// This exits only the inner loop, so a match in a later row overrides an
						// earlier one.
						break;
					}
				} else {
					if (defaultValues[i][j] == initialValue) {
						selectedRow = i;
						selectedColumn = j;
						break;
					}
				}
			}
		}

		// Checking a cell needs bindViews to have run, since radioGroup is set only there.
		if (selectedColumn != -1 && selectedRow != -1) {
			radioGroup.setChecked(selectedRow, selectedColumn);
		}
	}
}
