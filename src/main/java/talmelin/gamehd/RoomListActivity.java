/*
 * Lists the rooms of one room type in a grid, sorted by RoomRankComparator. Tapping a room sends
 * its choice under a loading indicator. The room type comes from the intent or, failing that, from
 * the client's current room type id.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.Collections;
import java.util.List;

import archer.client.handler.BaseHandler;
import archer.client.handler.ListHandler;
import archer.client.match.Dimensions;
import archer.client.listeners.RankListener;
import archer.client.utils.AppUtils;
import archer.common.SeatClass;
import archer.common.StakeTable;
import org.game.net.client.GameClient;

public class RoomListActivity extends CommonActionActivity implements AdapterView.OnItemClickListener, RankListener {

	GridView roomGrid;

	SeatClass roomType;

	private String roomTypeExtra = "roomtype";

	@Override
	protected final void onFirstResume() {
		runWithLoading(new SendRoomTypeTask(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_room_list);
		if (getIntent().getExtras() != null) {
			// The extra holds a SeatClass ordinal, written by RoomTypesActivity under the same
			// "roomtype" key. Extras that lack the key yield ordinal 0.
			roomType = SeatClass.values()[getIntent().getExtras().getInt(roomTypeExtra)];
		} else {
			roomType = StakeTable.typeOf((byte) GameClient.getInstance().getRoomTypeId());
		}
		showStubPanel(AppUtils.getStatusText(this, roomType), true);
		roomGrid = (GridView) findViewById(R.id.room_list);
		initActions();
	}

	@Override
	protected final BaseHandler createNetworkHandler() {
		return new ListHandler(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Dimensions room = (Dimensions) parent.getItemAtPosition(position);
		runWithLoading(new SendRoomIdTask(this, room));
	}

	@Override
	public final Class<?> getBackTarget() {
		return RoomTypesActivity.class;
	}

	@Override
	public final void showQuests(List<Dimensions> items) {
		hideLoading();
		// Sorts the received list in place before handing it to the UI task.
		Collections.sort(items, new RoomRankComparator(this));
		runOnUiThread(new UpdateRoomListTask(this, items));
	}
}
