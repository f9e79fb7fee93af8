/*
 * Caches the icon, label, check and note views of one icon_label_row.
 */
package archer.client.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class IconLabelHolder {

	ImageView icon;
	TextView label;
	ImageView check;
	TextView note;

}
