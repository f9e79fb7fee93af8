/*
 * Caches the icon and title views of one task_row.
 */
package archer.client.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TypeViewHolder {

	ImageView icon;
	TextView title;

	TypeViewHolder() {
		super();
	}

}
