package archer.client.adapter;

import android.widget.TextView;

/**
 * Caches the sender, detail and time views of one gift row.
 */
final class GiftMessageHolder {
	TextView detailView;
	TextView textView;
	TextView timeView;

	GiftMessageHolder() {
	}
}
