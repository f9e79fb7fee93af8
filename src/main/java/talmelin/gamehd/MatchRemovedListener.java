/*
 * Removes a ticket from the soccer screen's selection and refreshes the list, combined odds and
 * odds text, then drops its event from the detail fragment.
 */
package talmelin.gamehd;

import archer.client.adapter.OnItemActionListener;
import archer.client.fragments.MatchDetailFragment;
import archer.client.match.Ticket;

final class MatchRemovedListener implements OnItemActionListener {

	final SoccerActivity activity;

	MatchRemovedListener(SoccerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemAction(Ticket match) {
		activity.selectedMatches.remove(match);
		activity.matchAdapter.notifyDataSetChanged();
		SoccerActivity.updateCombinedOdds(activity);
		activity.updateOddsText();
		// The detail fragment is only touched when it exists and is visible.
		if (activity.detailFragment != null && activity.detailFragment.isVisible()) {
			((MatchDetailFragment) activity.detailFragment).removeEvent(match);
		}
	}

}
