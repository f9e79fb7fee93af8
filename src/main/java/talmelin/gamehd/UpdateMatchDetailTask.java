package talmelin.gamehd;

import archer.client.fragments.MatchDetailFragment;

import java.util.List;

/**
 * Loads match events into the detail fragment.
 */
final class UpdateMatchDetailTask implements Runnable {
	final SoccerActivity activity;
	private final List details;

	UpdateMatchDetailTask(SoccerActivity activity, List details) {
		this.activity = activity;
		this.details = details;
	}

	@Override
	public void run() {
		// Events are distributed first and the widgets cleared. Selected matches are then redrawn
		// only if there are any.
		if (activity.matchDetailFragment != null) {
			((MatchDetailFragment) activity.matchDetailFragment).distributeEvents(details);
			((MatchDetailFragment) activity.matchDetailFragment).clearWidgets();
			if (activity.selectedMatches.size() > 0) {
				((MatchDetailFragment) activity.matchDetailFragment).showEvents(activity.selectedMatches);
			}
		}
	}

}
