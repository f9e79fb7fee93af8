/*
 * Supplies a grid of toggle buttons for picking bet numbers, sized and capped by the bet type.
 * selectedStates keeps each cell's checked state. NumberToggleListener, attached on every bind,
 * adds or removes the button text in the static BetLodeActivity.selectedNumbers list and refuses
 * checks beyond pickLimit.
 */
package archer.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import archer.common.BetType;
import talmelin.gamehd.BetLodeActivity;
import talmelin.gamehd.R;

public final class NumberGridAdapter extends BaseAdapter {
	/**
	 * Format string with one integer slot that NumberToggleListener fills with pickLimit when it
	 * refuses a check.
	 */
	String maxPickMessage = "Ba\u0323n chi\u0309 co\u0301 th\u00ea\u0309 cho\u0323n t\u00f4\u0301i \u0111a %d s\u00f4\u0301";
	Context context;
	int pickLimit;
	/**
	 * One flag per cell, read on every bind so recycled toggles show their own number's state.
	 */
	boolean[] selectedStates;

	private int numberCount;
	private BetType betType;
	private LayoutInflater inflater;

	public NumberGridAdapter(Context context, BetType betType) {
		this.context = context;
		this.betType = betType;

		// DeDau and DeCuoi pick a single digit from 0 to 9; Lo, the Xien types and De pick from 00
		// to 99.
		switch (betType) {
			case DeDau:
			case DeCuoi: {
				numberCount = 10;
				break;
			}
			case Lo:
			case Xien2:
			case Xien3:
			case Xien4:
			case De: {
				numberCount = 100;
				break;
			}
			default: {
				numberCount = 10;
				break;
			}
		}

		// Xien2, Xien3 and Xien4 allow at most 2, 3 and 4 picks; Lo and De allow all 100 numbers;
		// every other type allows 10.
		switch (betType) {
			case Xien2: {
				pickLimit = 2;
				break;
			}
			case Xien3: {
				pickLimit = 3;
				break;
			}
			case Xien4: {
				pickLimit = 4;
				break;
			}
			case Lo:
			case De: {
				pickLimit = 100;
				break;
			}
			case DeDau:
			case DeCuoi: {
				pickLimit = 10;
				break;
			}
			default: {
				pickLimit = 10;
				break;
			}
		}

		selectedStates = new boolean[numberCount];
		// The shared selection list is emptied so it agrees with the new, all-false
		// selectedStates.
		BetLodeActivity.selectedNumbers.clear();

		// get cached inflater
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return numberCount;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	// create a new view for each item referenced by the Adapter
	public View getView(int position, View convertView, ViewGroup parent) {
		NumberToggleHolder holder = new NumberToggleHolder();

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_number, null);

			// the layout root is the toggle button itself
			holder.toggleButton = (ToggleButton) convertView;
			convertView.setTag(holder);
		} else {
			holder = (NumberToggleHolder) convertView.getTag();
		}

		// modify view
		String text = "";
		// Labels are the values stored in the selection: position 7 shows "7" for DeDau and DeCuoi
		// but "07" otherwise, and position 42 shows "42".
		if (position < 10) {
			if(betType == BetType.DeDau || betType == BetType.DeCuoi) {
				text = String.format("%d", position);
			} else {
				text = String.format("0%d", position);
			}
			// other bet types show two digits
		} else {
			text = String.valueOf(position);
		}
		// update
		holder.toggleButton.setText(text);
		// The on and off texts match the label, so checking a toggle does not change what it
		// shows.
		holder.toggleButton.setTextOn(text);
		holder.toggleButton.setTextOff(text);
		// update check state
		holder.toggleButton.setChecked(selectedStates[position]);

		// use a click listener instead of onCheckedChangeListener
		holder.toggleButton.setOnClickListener(new NumberToggleListener(this, position));

		return convertView;
	}
}
