/*
 * Runnable that shows received stat rows in the stat screen's list view through a new
 * BetHistoryAdapter, which also gets the activity's current statType.
 */
package talmelin.gamehd;

import java.util.List;

import archer.client.adapter.BetHistoryAdapter;

final class ShowSoccerbetStatTask implements Runnable {

	final SoccerbetStatActivity activity;
	private final List stats;

	ShowSoccerbetStatTask(SoccerbetStatActivity activity, List stats) {
		this.activity = activity;
		this.stats = stats;
	}

	@Override
	public void run() {
		// Stat
		BetHistoryAdapter adapter = new BetHistoryAdapter(activity, stats, activity.statType);
		activity.listView.setAdapter(adapter);
	}

}
