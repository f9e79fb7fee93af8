/*
 * Sorts the activity's tasks, then replaces the list view's adapter with a new MissionAdapter
 * built over them.
 */
package talmelin.gamehd;

import archer.client.adapter.MissionAdapter;

final class DailyTaskRefreshRunnable implements Runnable {
	final DailyTaskActivity activity; 
	DailyTaskRefreshRunnable(DailyTaskActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		//Re-create Adapter
		DailyTaskActivity.sortTasks(activity);
		// The adapter is built after sorting so it shows the new order, and it is stored on the
		// activity, where update runnables read it.
		activity.adapter = new MissionAdapter(activity, activity.tasks);
		activity.listView.setAdapter(activity.adapter);
	}

}
