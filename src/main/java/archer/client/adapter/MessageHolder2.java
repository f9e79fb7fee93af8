package archer.client.adapter;

import android.widget.TextView;

/**
 * Caches the caption, detail and time views of one gift row.
 */
final class MessageHolder2 {
	TextView detailView;
	TextView textView;
	TextView timeView;

	MessageHolder2() {
	}
}
