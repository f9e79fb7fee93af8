/*
 * Holds a title view and two image views for one row, plus the FriendAdapter given to its
 * constructor.
 */
package archer.client.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {

	TextView title;
	ImageView image, badge;
	final FriendAdapter parent;

	ItemViewHolder(FriendAdapter friendadapter) {
		parent = friendadapter;
	}
}
