package archer.client.adapter;

import android.widget.TextView;

/**
 * Views of one item_card_history2 row, kept as the row's tag.
 */
final class BetHistoryHolder2 {
	TextView detailView;
	TextView resultView;
}
