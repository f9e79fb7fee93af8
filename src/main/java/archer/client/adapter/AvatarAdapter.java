/*
 * Shows a list of CountdownInfo entries as icon cells. getView reuses a recycled cell when one is
 * passed in, and loads the icon named by getAvatar() through AppUtils.loadItemIcon. It sets the
 * avatar background only for ItemType.Avatar entries, and getItemId returns the position.
 */
package archer.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import archer.client.utils.AppUtils;
import archer.common.CountdownInfo;
import archer.common.game.ItemType;
import talmelin.gamehd.R;

import java.util.List;

public final class AvatarAdapter extends BaseAdapter {
	private Context context;
	private List<CountdownInfo> items;


	private LayoutInflater inflater;

	public AvatarAdapter(Context context, List<CountdownInfo> list) {
		this.context = context;
		this.items = list;
		this.inflater = (LayoutInflater) this.context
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

	public final View getView(int index, View view, ViewGroup parent) {
		View convertView;
		// No holder is kept, so the image view is looked up again on every call.
		if (view == null) {
			convertView = this.inflater.inflate(R.layout.dialog_shop_avatar_item, null);
		} else {
			convertView = view;
		}
		ImageView imgView = (ImageView) convertView.findViewById(R.id.imgItemAvatar);
		CountdownInfo item = this.items.get(index);
		imgView.setImageDrawable(AppUtils.loadItemIcon(this.context, item.getAvatar()));
		if (item.getItemType() == ItemType.Avatar) {
			imgView.setBackgroundResource(R.drawable.bg_shop_store_avatar);
		} else {
			// Clearing the background with 0 matters because cells are recycled: a cell that last
			// showed an Avatar entry would otherwise keep its avatar frame.
			imgView.setBackgroundResource(0);
		}
		return convertView;
	}
}
