/*
 * Shows the round history captured at construction in the activity's detail fragment.
 */
package talmelin.gamehd;

import archer.client.match.RoundHistory;

final class DropwordItemRunnable implements Runnable {
	final DropwordActivity 		activity;
	private final RoundHistory 	item; 	
	DropwordItemRunnable(final DropwordActivity activity, RoundHistory item) {
		this.activity = activity;
		this.item 	  = item;
	}
	public final void run() {
		// When no detail fragment is set yet, the item is dropped without any message.
		if (activity.detailFragment != null)
			activity.detailFragment.showDetail(item);
	}

}
