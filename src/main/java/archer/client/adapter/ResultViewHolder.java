package archer.client.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Recycle all views on children for a layout item.
 */
final class ResultViewHolder {

	/**
	 * Fields stay null until an adapter assigns them from an inflated row.
	 */
	ImageView iconView;
	TextView titleView;
	TextView subtitleView;
	TextView dateView;
	TextView amountView;
	Button actionButton;
	ImageView statusIcon;
}
