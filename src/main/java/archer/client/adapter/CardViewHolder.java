/*
 * Caches the child views of one seat card cell so the grid adapter can reuse them.
 */
package archer.client.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CardViewHolder {
	TextView amountView;
	TextView numberView;
	ImageView typeIcon;
	ImageView markIcon;
	ImageView badgeIcon;
}
