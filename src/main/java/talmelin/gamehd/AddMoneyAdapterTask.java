/*
 * Runnable that ends a load on the add-money screen. It hides the loading indicator, then attaches
 * the given adapter to the activity's item list.
 */
package talmelin.gamehd;

import archer.client.adapter.NotificationAdapter;

final class AddMoneyAdapterTask
implements Runnable {

	AddMoneyAdapterTask(final AddMoneyActivity activity,
		final NotificationAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		activity.hideLoading();
		activity.itemList.setAdapter(adapter);
	}

	final private AddMoneyActivity activity;
	private final NotificationAdapter adapter;
}
