/*
 * Lists players, one row each, with the name in bold and the last-seen time formatted by
 * AppUtils.formatDate. A status icon shows only while the player is online. Row widgets are found
 * once at inflation and kept in a PlayerRowHolder set as the view's tag, so a recycled row only
 * gets new values.
 */
package archer.client.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.R;
import archer.client.match.PlayerInfo;
import archer.client.utils.AppUtils;

import java.util.List;

public final class ItemAdapter extends BaseAdapter {
	private List<PlayerInfo> items;
	private LayoutInflater inflater;

	public ItemAdapter(Context context, List<PlayerInfo> items) {
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {

		// A fresh holder is made on every call, but when a recycled view arrives it is replaced by
		// the holder in that view's tag. Only the inflate branch keeps it.
		PlayerRowHolder holder = new PlayerRowHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dictionary_list_item, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.dictionaryListItem_title);
			// Bold is set once at inflation; recycled rows keep it because the same TextView comes
			// back.
			holder.title.setTypeface(null, Typeface.BOLD);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.dictionaryListItem_subtitle);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.dictlistitem_iv_status);
			convertView.setTag(holder);
		} else {
			holder = (PlayerRowHolder) convertView.getTag();
		}

		PlayerInfo item = items.get(i);
		holder.statusIcon
				.setVisibility(item.isOnline() ? View.VISIBLE : View.INVISIBLE);
		holder.title.setText(item.getName());
		holder.subtitle.setText(AppUtils.formatDate(item.getLastSeen()));

		return convertView;
	}

}
