/*
 * Caches the five child views of one message_row.
 */
package archer.client.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MessageHolder {
	TextView subject;
	TextView sender;
	TextView preview;
	TextView date;
	ImageView statusIcon;
}
