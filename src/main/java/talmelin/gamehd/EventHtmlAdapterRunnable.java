/*
 * Builds an ItemAdapter over the given friends for the process runnable's activity, stores it in
 * that activity's adapter field and sets it on the activity's list view.
 */
package talmelin.gamehd;

import archer.client.adapter.ItemAdapter;

import java.util.List;

final class EventHtmlAdapterRunnable implements Runnable {
	 
	final EventHtmlProcessRunnable 	process;
	private final List 	friends;	
	EventHtmlAdapterRunnable(final EventHtmlProcessRunnable 	process, List friends) {
		this.process 	= process;
		this.friends 	= friends ;
		
	}
	public final void run() {
		// set adapter for list view
		this.process.activity.adapter = new ItemAdapter(this.process.activity , friends );
		this.process.activity.listView .setAdapter(this.process.activity.adapter);
		
	}

}
