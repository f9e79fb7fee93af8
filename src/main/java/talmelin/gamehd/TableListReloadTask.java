/*
 * Runnable that rebinds the table list activity's adapter when run.
 */
package talmelin.gamehd;

final class TableListReloadTask
implements Runnable {

	final TableListActivity activity;

	TableListReloadTask(final TableListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.bindAdapter();
	}

}
