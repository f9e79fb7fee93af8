/*
 * Shows each string item, written as a title and a message joined by a semicolon, in a text view
 * as HTML with the title bold and yellow.
 */
package archer.client.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import talmelin.gamehd.R;

import java.util.List;

/*
 * This customized adapter replaces default adapter which cannot display inline
 * HTML strings.
 */
public final class HtmlPairAdapter extends ArrayAdapter<String> {
	private LayoutInflater inflater;
	private List<String> items;

	public HtmlPairAdapter(Context context, List<String> items) {
		super(context, R.layout.item_app_detail1, items);

		this.items = items;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/*
	 * Items have 2 properties
	 * 
	 * 1. - key: title 2. - value: message
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view;

		if (convertView == null) {
			// Rows are inflated from item_app_detail2, whose root must be a TextView for this cast
			// to hold.
			view = (TextView) inflater.inflate(R.layout.item_app_detail2, null);
		} else {
			view = (TextView) convertView;
		}

		String item = items.get(position);
		// Only the first semicolon splits the pair, so "Gold;10;20" gives title "Gold" and message
		// "10;20"; every item must contain a semicolon, since substring(0, -1) throws.
		int index = item.indexOf(";");
		String title = item.substring(0, index);
		String message = item.substring(index + 1);

		// color new string explicitly
		String recentString = String.format("<b><font color=\"yellow\">%s</b></font>: %s", title,
				message);

		view.setText(Html.fromHtml(recentString));
		return view;
	}
}
