/*
 * Runnable that requests the shopping screen's selected item through RequestBuilder.sendItem,
 * reading the selection at run time.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class ShoppingRefreshTask implements Runnable {

	final ShoppingActivity activity;

	ShoppingRefreshTask(ShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// request item
		RequestBuilder.sendItem(activity.selectedItem);
	}

}
