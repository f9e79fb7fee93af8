package archer.client.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps the icon and label views of one dialog list row.
 */
final class IconTextHolder {
	ImageView iconView;
	TextView labelView;

	IconTextHolder() {
	}
}
