/*
 * Runnable that loads received event details into the match detail fragment and clears its
 * widgets. When there are current selections, it then draws them again.
 */
package talmelin.gamehd;

import archer.client.fragments.MatchDetailFragment;

import java.util.List;

final class UpdateMatchDetailTask implements Runnable {
	final SoccerActivity activity;
	private final List details;

	UpdateMatchDetailTask(SoccerActivity activity, List details) {
		this.activity = activity;
		this.details = details;
	}

	@Override
	public void run() {
		if (activity.detailFragment != null) {
			((MatchDetailFragment) activity.detailFragment).distributeEvents(details);
			((MatchDetailFragment) activity.detailFragment).clearWidgets();
			// Widgets were just cleared, so without this step the earlier selections would vanish
			// from the view.
			if (activity.selectedMatches.size() > 0) {
				((MatchDetailFragment) activity.detailFragment).showEvents(activity.selectedMatches);
			}
		}
	}

}
