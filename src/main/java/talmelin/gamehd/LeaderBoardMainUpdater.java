/*
 * Hands a captured map to the category adapter's setNotes and then refreshes the main leaderboard
 * view, in that order.
 */
package talmelin.gamehd;

import java.util.HashMap;

final class LeaderBoardMainUpdater implements Runnable {
	final LeaderBoardMainActivity activity;
	private final HashMap map;

	LeaderBoardMainUpdater(LeaderBoardMainActivity activity, HashMap map) {
		this.activity = activity;
		this.map = map;
	}

	@Override
	public final void run() {
		this.activity.categoryAdapter.setNotes(this.map);
		this.activity.refreshView();
	}
}
