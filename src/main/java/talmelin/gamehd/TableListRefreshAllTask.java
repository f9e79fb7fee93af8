package talmelin.gamehd;

final class TableListRefreshAllTask
implements Runnable {

	final TableListActivity activity;

	TableListRefreshAllTask(final TableListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Rebinds the adapter first, then shows the kick reason, then shows the cash messages.
	 */
	@Override
	public void run() {
		activity.bindAdapter();
		TableListActivity.showKickReason(activity);
		activity.showCashMessages();
	}

}
