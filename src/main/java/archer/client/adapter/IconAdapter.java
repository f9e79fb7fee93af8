/*
 * Shows PlayerBase entries as icon cells on the same dialog_shop_avatar_item layout that
 * AvatarAdapter uses, loading the icon named by getName(). When AppUtils.loadItemIcon yields null,
 * the store's default icon is shown instead. The avatar background is set or cleared for each
 * item, so recycled cells do not keep a stale frame.
 */
package archer.client.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import archer.client.utils.AppUtils;
import archer.common.PlayerBase;
import archer.common.game.ItemType;
import talmelin.gamehd.R;

import java.util.List;

public final class IconAdapter extends BaseAdapter {
	private Context context;
	private List<PlayerBase> items;

	private LayoutInflater inflater;

	public IconAdapter(Context context, List<PlayerBase> list) {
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
		View convertView = view;
		// A recycled cell is reused as it is; no holder is kept, so the image view is found again
		// on each call.
		if (view == null) {
			convertView = this.inflater.inflate(R.layout.dialog_shop_avatar_item, null);
		}
		PlayerBase item = this.items.get(index);
		ImageView imgView = (ImageView) convertView.findViewById(R.id.imgItemAvatar);
		Drawable drawable = AppUtils.loadItemIcon(this.context, item.getName());
		// Falls back to ic_icon_default_store, so a cell reused from another item does not keep
		// that item's image.
		if (drawable == null) {
			drawable = this.context.getResources().getDrawable(R.drawable.ic_icon_default_store);
		}
		imgView.setImageDrawable(drawable);
		// Only items whose getItemType() is Avatar get the avatar background.
		if (item.getItemType() == ItemType.Avatar) {
			imgView.setBackgroundResource(R.drawable.bg_shop_store_avatar);
		} else {
			imgView.setBackgroundResource(0);
		}
		return convertView;
	}
}
