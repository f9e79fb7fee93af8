/*
 * Caches the label and icon views of one settings row.
 */
package archer.client.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SettingsViewHolder {
	TextView labelView;
	ImageView iconView;
}
