/*
 * Captures a list, a mode and a rank so that a later run can push them into the leaderboard item
 * screen and redraw it.
 */
package talmelin.gamehd;

import java.util.List;

final class LeaderBoardItemRefresher implements Runnable {
	final LeaderBoardItemActivity activity;
	private final List list;
	private final byte mode;
	private final int rank;

	LeaderBoardItemRefresher(LeaderBoardItemActivity activity, List list, byte mode, int rank) {
		this.activity = activity;
		this.list = list;
		this.mode = mode;
		this.rank = rank;
	}

	@Override
	public final void run() {
		// The activity's entries and the adapter get the same list, and the rank goes to
		// showMoney, all before refreshView.
		this.activity.entries = this.list;
		this.activity.adapter.setItems(this.list);
		LeaderBoardItemActivity.showBadge(this.activity, this.mode);
		this.activity.showMoney(this.rank);
		this.activity.refreshView();
	}
}
