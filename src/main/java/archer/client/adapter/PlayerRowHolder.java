/*
 * Caches one player row's widgets for ItemAdapter through the view's tag.
 */
package archer.client.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class PlayerRowHolder {
	TextView title;
	TextView subtitle;
	ImageView statusIcon;
}
