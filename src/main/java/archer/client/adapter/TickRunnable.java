/*
 * Performs one countdown tick on the UI thread: it advances every match's elapsed time and then
 * refreshes the list.
 */
package archer.client.adapter;

final class TickRunnable implements Runnable {
	final TickTask task;

	TickRunnable(TickTask task) {
		this.task = task;
	}

	public final void run() {
		this.task.adapter.tickCountdowns();
		this.task.adapter.notifyDataSetChanged();
	}

}
