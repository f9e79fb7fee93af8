package archer.client.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the avatar, amount and title views of one card cell.
 */
final class CardHolder {
	ImageView avatarView;
	TextView amountView;
	TextView titleView;

	CardHolder() {
	}
}
