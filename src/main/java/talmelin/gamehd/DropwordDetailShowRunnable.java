/*
 * Calls DropwordDetailFragment.sendRequest with the activity's tabIndex as it stands when run, not
 * when constructed.
 */
package talmelin.gamehd;

import archer.client.fragments.DropwordDetailFragment;

final class DropwordDetailShowRunnable implements Runnable {
	final DropwordActivity activity; 
	DropwordDetailShowRunnable(final DropwordActivity activity) {
		this.activity = activity;
	}
	public final void run() {
		DropwordDetailFragment.sendRequest(activity.tabIndex);
	}

}
