/*
 * Holds one mission row's widgets, stored as the row's tag so MissionAdapter avoids repeated
 * lookups.
 */
package archer.client.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class MissionViewHolder {
	TextView title;
	TextView rewardText;
	TextView progressText;
	Button claimButton;
	TextView bonusText;
	TextView doingText;
	ImageView icon;
}
