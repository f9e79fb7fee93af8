/*
 * Passes its activity and the friend list captured at construction to
 * EventHtmlListActivity.loadEventsInBackground.
 */
package talmelin.gamehd;

import java.util.List;

final class EventHtmlLoadRunnable implements Runnable {
	final EventHtmlListActivity activity; 
	private final List friends; 
	EventHtmlLoadRunnable(final EventHtmlListActivity activity, List friends) {
		this.activity 	= activity;
		this.friends 	= friends ;
	}
	public final void run() {
		final List list = this.friends;
		EventHtmlListActivity.loadEventsInBackground( this.activity, list);
	}
}
