/*
 * Shows Note entries as single lines of text, one dialog_alert_item view per entry, reused when
 * the list recycles a view.
 */
package archer.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import archer.client.match.Note;
import talmelin.gamehd.R;

import java.util.List;

public final class TextListAdapter extends BaseAdapter {
	LayoutInflater inflater;
	private List<Note> items;

	public TextListAdapter(Context context, List<Note> list) {
		this.items = list;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int index) {
		return this.items.get(index);
	}

	public final long getItemId(int index) {
		return index;
	}

	public final View getView(int index, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			view = this.inflater.inflate(R.layout.dialog_alert_item, null);
		} else {
			view = convertView;
		}
		Note item = this.items.get(index);
		((TextView) view).setText(item.getText());
		return view;
	}

}
