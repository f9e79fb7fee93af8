/*
 * Runnable that rebinds the table list activity's adapter when run.
 */
package talmelin.gamehd;

final class TableListUpdateTask
implements Runnable {

	TableListUpdateTask(
		final TableListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.bindAdapter();
	}

	final private TableListActivity activity;
}
