/*
 * Lists meal_row views from two parallel arrays. names sets the row count and values supplies the
 * amount at the same index, so values must be at least as long as names.
 */
package archer.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import archer.client.R;

public final class MealAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private String[] names;
	private float[] values;
	private Context context;

	public MealAdapter(Context context, String[] names, float[] values) {
		this.context = context;
		this.names = names;
		this.values = values;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not a name or value.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// A new holder is made on every call; for a recycled view it is replaced by the one stored
		// in the tag.
		MealHolder holder = new MealHolder();
		if (view == null) {
			view = inflater.inflate(R.layout.meal_row, null);
			holder.name = (TextView) view.findViewById(R.id.meal_name);
			holder.value = (TextView) view.findViewById(R.id.meal_amount);
			view.setTag(holder);
		} else {
			holder = (MealHolder) view.getTag();
		}

		holder.name.setText(names[position]);
		// The float is appended after a fixed prefix; a value of 3 prints as 3.0 because
		// float-to-string conversion keeps a decimal part.
		holder.value.setText("1 \u0103n " + values[position]);
		return view;
	}

}
