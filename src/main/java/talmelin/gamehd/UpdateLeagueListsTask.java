/*
 * Runnable that gives received leagues to the league fragment and, when standings came as well,
 * sorts them with ScoreComparator and passes them on as rounds.
 */
package talmelin.gamehd;

import java.util.Collections;
import java.util.List;

import archer.client.fragments.GiaidauFragment;
import archer.client.match.ScoreComparator;

final class UpdateLeagueListsTask implements Runnable {

	final SoccerActivity activity;
	private final List leagues;
	private final List standings;

	UpdateLeagueListsTask(SoccerActivity activity, List leagues, List standings) {
		this.activity = activity;
		this.leagues = leagues;
		this.standings = standings;
	}

	@Override
	public void run() {
		// Without a league fragment the data is dropped. Null standings still update the leagues.
		if (activity.giaiDauFragment != null) {
			((GiaidauFragment) activity.giaiDauFragment).setLeagues(leagues);
			if (standings != null) {
				// The sort works in place, so the list the caller passed is reordered too.
				Collections.sort(standings, new ScoreComparator());
				((GiaidauFragment) activity.giaiDauFragment).setRounds(standings);
			}
		}
	}

}
