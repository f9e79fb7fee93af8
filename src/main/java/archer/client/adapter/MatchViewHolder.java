package archer.client.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the nine views of a match row; they are filled once per inflated row and reused through
 * the view tag.
 */
final class MatchViewHolder {
	TextView countdownView;
	ImageView iconView;
	ImageView badgeView;
	TextView infoView;
	TextView nameView;
	TextView statusView;
	TextView timeView;
	TextView titleView;
	TextView valueView;

	MatchViewHolder() {
	}
}
