/*
 * Hands the list of log items captured at construction to the activity's log fragment through
 * setLogs.
 */
package talmelin.gamehd;

import java.util.List;

final class DropwordListUpdateRunnable implements Runnable {
	final DropwordActivity 				activity;
	private final List 	items; 	
	DropwordListUpdateRunnable(DropwordActivity activity, List items) {
		this.activity = activity;
		this.items	  = items;
	}
	@Override
	public final void run() {
		// When the log fragment is null, nothing happens and those items are not shown.
		if (activity.logFragment != null) {
			final List	list = items;
			activity.logFragment.setLogs(list);
		}
	}

}
