/*
 * Calls DropwordDetailFragment.sendRequest with the kind byte captured at construction, not the
 * activity's current tab.
 */
package talmelin.gamehd;

import archer.client.fragments.DropwordDetailFragment;

final class DropwordDetailHideRunnable implements Runnable {
	final DropwordActivity 		activity; 
	private final byte 			kind;
	DropwordDetailHideRunnable(final DropwordActivity activity, byte kind) {
		this.activity = activity;
		this.kind 	  = kind;
	}
	public final void run() {
		DropwordDetailFragment.sendRequest(kind);
	}

}
