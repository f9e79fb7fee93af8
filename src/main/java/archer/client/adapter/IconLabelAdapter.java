/*
 * Binds a fixed array of labels and an icon array to icon_label_row views, with an optional note
 * per row that also turns on a check mark. The label array sets the row count, and icons is read
 * at the same position, so it needs at least as many entries. Notes are keyed by row position and
 * replaced as a whole through setNotes, which also refreshes the list.
 */
package archer.client.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import archer.client.R;
import archer.client.utils.AppUtils;

public final class IconLabelAdapter extends BaseAdapter {

	private String[] labels;
	private TypedArray icons;
	private Context context;
	/**
	 * Maps row position to note text; null means no row has a note.
	 */
	private HashMap<Integer, String> notes;
	private Drawable checkIcon;

	public IconLabelAdapter(Context context, String[] labels,
			TypedArray icons, Drawable checkIcon){
		this.context = context;
		this.labels = labels;
		this.icons = icons;
		this.checkIcon = checkIcon;
		// Starts with no notes and triggers the first notifyDataSetChanged.
		setNotes(null);
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		IconLabelHolder holder;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(view == null){
			view = inflater.inflate(R.layout.icon_label_row, null);
			holder = new IconLabelHolder();
			holder.icon = (ImageView)view.findViewById(R.id.label_icon);
			holder.label = (TextView) view.findViewById(R.id.label_text);
			holder.check =  (ImageView)view.findViewById(R.id.check_icon);
			holder.note =  (TextView) view.findViewById(R.id.item_note);
			view.setTag(holder);
		}else{
			holder = (IconLabelHolder) view.getTag();
		}

		// -1 is what getResourceId returns when entry i holds no resource.
		int iconResource = icons.getResourceId(i, -1);
		holder.icon.setImageResource(iconResource);
		// A row with a note shows the check icon and the shortened note; every other row clears
		// both, because a recycled view may still show the previous row's values.
		if(notes != null && notes.containsKey(i)){
			holder.check.setImageDrawable(checkIcon);
			String temp = notes.get(i);
			holder.note.setText(AppUtils.shortenName(temp));
		}else{
			holder.check.setImageDrawable(null);
			holder.note.setText("");
		}
		holder.label.setText(labels[i]);
		return view;
	}

	public void setNotes(HashMap<Integer, String> notes){
		this.notes = notes;
		notifyDataSetChanged();
	}
}
