/*
 * Caches the name and logo views of one tournament_item row.
 */
package archer.client.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TournamentHolder {
	TextView name;
	ImageView logo;
}
