/*
 * Caches the three image and five text views of one rank_row.
 */
package archer.client.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class RankingHolder {

	ImageView avatar, badge, flag;
	TextView name, rank, value, score, level;
	
}
