/*
 * Caches the detail and result text views of one bet history row.
 */
package archer.client.adapter;

import android.widget.TextView;

final class LodeHistoryHolder {
	TextView detailView;
	TextView resultView;
}
