/*
 * Runnable that rebinds the table list activity's adapter when run.
 */
package talmelin.gamehd;

final class TableListRefreshTask
implements Runnable {

	TableListRefreshTask(
		final TableListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.bindAdapter();
	}

	final private TableListActivity activity;
}
