/*
 * Shows a list of labels with one icon per label. Labels come from a String array and icon
 * resource ids from a TypedArray at the same index. getCount follows only the label array, so the
 * TypedArray needs an entry for every label index.
 */
package archer.client.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import talmelin.gamehd.R;

public final class IconTextAdapter extends BaseAdapter {
	private Context context;
	private String[] labels;
	private TypedArray icons;

	public IconTextAdapter(Context context, String[] strings,
			TypedArray typedArray) {
		this.context = context;
		labels = strings;
		icons = typedArray;
	}

	public final View getView(int index, View convertView, ViewGroup parent) {
		// The inflater is fetched from the context on every getView call rather than kept in a
		// field.
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		IconTextHolder holder = new IconTextHolder();

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dialog_list_item, null);

			holder.labelView = (TextView) convertView
					.findViewById(R.id.dialog_item_title);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.dialog_item_image);
			convertView.setTag(holder);
		} else {
			holder = (IconTextHolder) convertView.getTag();
		}
		String item = this.labels[index];
		holder.labelView.setText(item);
		// getResourceId returns -1 when there is no resource id at that index.
		holder.iconView.setImageResource(this.icons.getResourceId(index, -1));
		return convertView;
	}

	public final int getCount() {
		return this.labels.length;
	}

	public final Object getItem(int index) {
		return this.labels[index];
	}

	public final long getItemId(int index) {
		return index;
	}
}
