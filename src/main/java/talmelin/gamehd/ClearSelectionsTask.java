/*
 * Runnable that shows an error on the soccer screen and, if clear is set, empties the selected
 * matches and refreshes the detail widget, combined odds and odds text.
 */
package talmelin.gamehd;

import archer.client.fragments.MatchDetailFragment;

final class ClearSelectionsTask implements Runnable {

	final SoccerActivity activity;
	private final String message;
	private final boolean clear;

	ClearSelectionsTask(SoccerActivity activity, String message, boolean clear) {
		this.activity = activity;
		this.message = message;
		this.clear = clear;
	}

	@Override
	public void run() {
		activity.showError(message);
		if (clear) {
			// Clearing assumes detailFragment is set.
			activity.selectedMatches.clear();
			((MatchDetailFragment) activity.detailFragment).refreshCurrentWidget();
			// Odds are recomputed after the list is emptied, so both they and the text below
			// reflect no selections.
			SoccerActivity.updateCombinedOdds(activity);
			activity.updateOddsText();
		}
	}

}
