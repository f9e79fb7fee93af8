package archer.client.adapter;

import android.widget.TextView;

/**
 * Caches the three caption views of a bet-history row between getView calls.
 */
final class BetHistoryHolder {
	TextView codeView;
	TextView detailView;
	TextView resultView;

	BetHistoryHolder() {
	}
}
