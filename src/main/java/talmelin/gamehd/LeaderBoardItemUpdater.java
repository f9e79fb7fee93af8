/*
 * Applies captured leaderboard data to the item screen when run. It sets the list on the activity
 * and its adapter, shows the rank and the mode badge, passes flag to showMoney, and calls
 * refreshView last, once every value is in place.
 */
package talmelin.gamehd;

import java.util.List;

final class LeaderBoardItemUpdater implements Runnable {
	final LeaderBoardItemActivity activity;
	private final List list;
	private final int position;
	private final int rank;
	private final byte mode;
	private final int flag;

	LeaderBoardItemUpdater(LeaderBoardItemActivity input, List list, int position, int rank, byte mode, int flag) {
		this.activity = input;
		this.list = list;
		this.position = position;
		this.rank = rank;
		this.mode = mode;
		this.flag = flag;
	}

	@Override
	public final void run() {
		this.activity.entries = this.list;
		this.activity.adapter.setItems(this.list);
		this.activity.showRank(this.rank);
		LeaderBoardItemActivity.showBadge(this.activity, this.mode);
		this.activity.showMoney(this.flag);
		this.activity.refreshView();
	}
}
