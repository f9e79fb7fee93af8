/*
 * Runnable that shows received rooms in the room grid through a new ProgressAdapter built with the
 * activity's roomType.
 */
package talmelin.gamehd;

import java.util.List;

import archer.client.adapter.ProgressAdapter;

final class UpdateRoomListTask implements Runnable {

	final RoomListActivity activity;
	private final List rooms;

	UpdateRoomListTask(RoomListActivity activity, List rooms) {
		this.activity = activity;
		this.rooms = rooms;
	}

	@Override
	public void run() {
		ProgressAdapter adapter = new ProgressAdapter(activity, rooms, activity.roomType);
		activity.roomGrid.setAdapter(adapter);
		// The activity itself handles item clicks on the grid.
		activity.roomGrid.setOnItemClickListener(activity);
	}

}
