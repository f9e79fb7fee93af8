/*
 * Runnable that requests room info for the activity's current room, reading that room when it runs
 * rather than when it is built.
 */
package talmelin.gamehd;

import archer.client.utils.RequestBuilder;

final class TableListClearTask
implements Runnable {

	final TableListActivity activity;

	TableListClearTask(final TableListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RequestBuilder.requestRoomInfo(activity.currentRoom);
	}

}
