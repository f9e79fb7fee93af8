/*
 * Replaces the statistics list's adapter with a new LodeHistoryAdapter over the captured list. It
 * uses the activity's statisticType as it is at run time, not at construction.
 */
package talmelin.gamehd;

import java.util.List;

import archer.client.adapter.LodeHistoryAdapter;

final class LodeStatisticAdapterTask implements Runnable {
	final LodeStatisticActivity activity;
	private final List list;

	LodeStatisticAdapterTask(LodeStatisticActivity activity, List list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public final void run() {
		this.activity.statsList
				.setAdapter(new LodeHistoryAdapter(this.activity, this.list, this.activity.statisticType));
	}
}
