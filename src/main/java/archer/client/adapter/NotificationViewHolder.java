/*
 * Caches the title, message and icon views of one notification row.
 */
package archer.client.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class NotificationViewHolder {
	TextView titleView;
	TextView messageView;
	ImageView iconView;
}
