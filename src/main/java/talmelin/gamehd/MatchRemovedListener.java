package talmelin.gamehd;

import archer.client.adapter.OnItemActionListener;
import archer.client.fragments.MatchDetailFragment;
import archer.client.match.Ticket;

/**
 * Drops a match from the bet slip.
 */
final class MatchRemovedListener implements OnItemActionListener {

	final SoccerActivity activity;

	MatchRemovedListener(SoccerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemAction(Ticket match) {
		activity.selectedMatches.remove(match);
		activity.matchAdapter.notifyDataSetChanged();
		activity.updateWinningRates();
		activity.updateOddsText();
		// The detail view is updated only when it exists and is visible.
		if (activity.matchDetailFragment != null && activity.matchDetailFragment.isVisible()) {
			((MatchDetailFragment) activity.matchDetailFragment).removeEvent(match);
		}
	}

}
