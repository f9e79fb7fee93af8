/*
 * Runnable that sorts received matches with ScoreComparator and gives them to the fragment
 * LeagueSelectedListener stored in pendingFragment.
 */
package talmelin.gamehd;

import java.util.Collections;
import java.util.List;

import archer.client.fragments.TrandauFragment;
import archer.client.match.ScoreComparator;

final class UpdateMatchListTask implements Runnable {

	final SoccerActivity activity;
	private final List matches;

	UpdateMatchListTask(SoccerActivity activity, List matches) {
		this.activity = activity;
		this.matches = matches;
	}

	@Override
	public void run() {
		if (activity.pendingFragment != null) {
			// The sort is in place and only runs when that fragment exists.
			Collections.sort(matches, new ScoreComparator());
			((TrandauFragment) activity.pendingFragment).setItems(matches);
		}
	}

}
