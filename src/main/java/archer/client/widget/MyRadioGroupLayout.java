package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A grid of radio buttons, one row per row of values, of which one at most is checked. A change is
 * reported to the checked listener with the cell's row and column.
 */
public class MyRadioGroupLayout extends LinearLayout {

	OnItemCheckedListener checkedListener;
	private RadioButton[][] buttons = new RadioButton[0][];

	public MyRadioGroupLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public MyRadioGroupLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setOnItemCheckedListener(OnItemCheckedListener listener) {
		checkedListener = listener;
	}

	/** One radio button per value, labelled with the value. */
	public void setItems(int[][] values) {
		removeAllViews();
		buttons = new RadioButton[values.length][];
		for (int row = 0; row < values.length; row++) {
			LinearLayout line = new LinearLayout(getContext());
			buttons[row] = new RadioButton[values[row].length];
			for (int column = 0; column < values[row].length; column++) {
				RadioButton button = new RadioButton(getContext());
				button.setText(String.valueOf(values[row][column]));
				button.setOnCheckedChangeListener(new RadioCheckListener(this, row, column));
				buttons[row][column] = button;
				line.addView(button);
			}
			addView(line);
		}
	}

	public void setChecked(int row, int column) {
		buttons[row][column].setChecked(true);
	}

	/** Unchecks every cell but the given one. */
	void checkItem(int row, int column) {
		for (int i = 0; i < buttons.length; i++) {
			for (int j = 0; j < buttons[i].length; j++) {
				if ((i != row || j != column) && buttons[i][j].isChecked()) {
					buttons[i][j].setChecked(false);
				}
			}
		}
	}
}
