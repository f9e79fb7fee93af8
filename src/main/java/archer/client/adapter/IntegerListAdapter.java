/*
 * Gives subclasses a list of integers as their data, with count, item and id read straight from
 * that list; subclasses supply only getView.
 */
package archer.client.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class IntegerListAdapter extends BaseAdapter {

	protected Context context;
	protected List<Integer> items;

	public IntegerListAdapter(Context context, List<Integer> items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// The id is the integer stored at the position, not the position itself.
		return items.get(position);
	}

}
