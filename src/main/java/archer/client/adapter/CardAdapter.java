/*
 * Lists SeatInfo entries as cards showing a name, a count and an avatar. getView inflates
 * list_item_card once per cell and keeps its views in a CardHolder tag for reuse. The avatar image
 * comes from looking up the seat's rank in the AvatarCatalog singleton and loading the returned
 * avatar name through AppUtils.loadItemIcon.
 */
package archer.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.utils.AppUtils;
import archer.common.AvatarCatalog;
import archer.common.SeatInfo;
import talmelin.gamehd.R;

import java.util.List;

public final class CardAdapter extends BaseAdapter {
	private Context context;
	private List<SeatInfo> items;
	private LayoutInflater inflater;

	public CardAdapter(Context context, List<SeatInfo> users) {
		super();
		this.context = context;
		items = users;
		inflater = (LayoutInflater) this.context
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
		CardHolder holder = new CardHolder();
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.list_item_card, null);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.txtSeat_Name_Card);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.txtSeat_Money_Card);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.imgAvatarCard);
			convertView.setTag(holder);
		} else {
			holder = (CardHolder) convertView.getTag();
		}
		SeatInfo item = this.items.get(index);
		holder.titleView.setText(item.getName());
		// The count is formatted by formatWithCommas and then suffixed with "$".
		holder.amountView.setText(AppUtils.formatWithCommas(item.getCount())
				+ "$");
		int rank = item.getRank();
		// The rank is narrowed to a byte before the lookup, so only its low eight bits count: rank
		// 300 looks up id 44. Every rank shown must map to a catalog entry, because the result is
		// dereferenced directly.
		String avatarName = AvatarCatalog.getInstance().findById((byte) rank).getAvatar();
		holder.avatarView.setBackgroundDrawable(AppUtils.loadItemIcon(
				this.context, avatarName));
		return convertView;
	}
}
