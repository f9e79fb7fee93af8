package talmelin.gamehd;

final class TableListRefreshAllTask
implements Runnable {

	final TableListActivity activity;

	TableListRefreshAllTask(final TableListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Rebinds the adapter first, then dismisses dialogs, then shows the cash messages.
	 */
	@Override
	public void run() {
		activity.bindAdapter();
		activity.dismissDialogs();
		activity.showCashMessages();
	}

}
