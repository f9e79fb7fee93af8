/*
 * Applies a selection change from the match detail view. It drops the ticket to remove, toggles
 * the added one in or out of selectedMatches, then refreshes the list, combined odds and odds
 * text.
 */
package talmelin.gamehd;

import archer.client.fragments.MatchResultCallback;
import archer.client.match.Ticket;

final class SoccerSelectionListener implements MatchResultCallback {

	final SoccerActivity activity;

	SoccerSelectionListener(SoccerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Ticket add, Ticket remove) {
		if (remove != null) {
			activity.selectedMatches.remove(remove);
		}
		// Toggle: choosing a ticket that is already selected deselects it, so picking one twice
		// leaves it out.
		if (activity.selectedMatches.contains(add)) {
			activity.selectedMatches.remove(add);
		} else {
			activity.selectedMatches.add(add);
		}
		activity.matchAdapter.notifyDataSetChanged();
		SoccerActivity.updateCombinedOdds(activity);
		activity.updateOddsText();
	}

}
