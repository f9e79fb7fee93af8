/*
 * Runnable whose only action is RequestBuilder.requestAll, made for the room types screen.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class RoomTypesRefreshTask implements Runnable {

	final RoomTypesActivity activity;

	RoomTypesRefreshTask(RoomTypesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RequestBuilder.requestAll();
	}

}
