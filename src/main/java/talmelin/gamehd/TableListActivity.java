/*
 * Shows the seats of one table in a grid and lets the player join one. The listener callbacks
 * (showSeats, showSeat, updateSeatState, setReady) edit seats where they are called and post a
 * task through runOnUiThread to redraw. bindAdapter copies seats into shownSeats for the grid, and
 * it shares the activity lock with showSeats. A kick reason from the starting intent and server
 * error codes become dialogs. All six dialog fields are checked by isDialogShowing and closed in
 * onStop and onDestroy. setStatus leaves for the room types or the room list screen.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import archer.client.adapter.CardGridAdapter;
import archer.client.dialog.DialogType;
import archer.client.dialog.InputDialog;
import archer.client.dialog.ItemInfoDialog;
import archer.client.dialog.MessageDialog;
import archer.client.handler.BaseHandler;
import archer.client.handler.TableListHandler;
import archer.client.match.Seat;
import archer.client.match.SeatOrderComparator;
import archer.client.match.SeatPriorityComparator;
import archer.client.listeners.ScoreListener;
import archer.client.listeners.SeatListener;
import archer.client.utils.AppUtils;
import archer.client.utils.MessageUtils;
import archer.client.utils.ServerConfig;
import archer.client.utils.TableType;
import archer.common.LeaveReason;
import archer.common.PlayerBase;
import archer.common.PlayerRegistry;
import archer.common.SeatClass;
import archer.common.StakeTable;
import archer.common.game.CheckResult;
import org.game.net.client.GameClient;

public class TableListActivity extends CommonActionActivity implements AdapterView.OnItemClickListener,
		ScoreListener, SeatListener{
	private GridView gridView ;
	
 
	
	/**
	 * Seats as last reported. After showSeats sorts it, a seat's list position no longer equals
	 * its id, so single-seat lookups go through findSeat.
	 */
	private ArrayList<Seat> seats = new ArrayList<Seat>();
	/** What the grid shows: a copy of seats, taken on the UI thread under the lock showSeats holds. */
	private final ArrayList<Seat> shownSeats = new ArrayList<Seat>();
	/**
	 * Set from the intent in onCreate and cleared by showKickReason once its message is shown.
	 */
	LeaveReason kickReason;
	private TableType tableType;
	/**
	 * Read from the client's seat class when the object is built; SOLO changes both the grid
	 * layout and the sort order.
	 */
	private SeatClass gameMode;
	private CardGridAdapter adapter;
	/**
	 * Filled by loadPlayerInfo; setScore updates it only while it is non-null.
	 */
	PlayerBase currentRoom;
	ItemInfoDialog loadingDialog;
	MessageDialog ownerKickDialog;
	MessageDialog timeOutDialog;
	MessageDialog cashDialog;
	MessageDialog kickConfirmDialog;
	InputDialog seatDialog;
	
	public TableListActivity() {
		kickReason = null;

		gameMode = StakeTable.typeOf(GameClient.getInstance().getSeatClassId());
		adapter = null;
		currentRoom = null;
		ownerKickDialog = null;
		timeOutDialog = null;
		cashDialog = null;
		kickConfirmDialog = null;
		seatDialog = null;
	}

	@Override
	protected final boolean isDialogShowing() {
		// True as soon as any of the six dialogs is on screen; only when none is does the base
		// class decide.
		if ((loadingDialog == null || !loadingDialog.isShowing()) && (ownerKickDialog == null || !ownerKickDialog.isShowing()) && (cashDialog == null || !cashDialog.isShowing()) 
				&& (timeOutDialog == null || !timeOutDialog.isShowing()) && (kickConfirmDialog == null || !kickConfirmDialog.isShowing()) && (seatDialog == null || !seatDialog.isShowing()))
			return super.isDialogShowing();
		return true;
	}

	@Override
	protected final void onFirstResume() {
		// The request runs under the loading indicator, which showSeats hides.
		runWithLoading(new TableListRequestTask(this));
	}

	@Override
	protected final BaseHandler createNetworkHandler() {
		return new TableListHandler(this);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.table_layout);
		setRequestedOrientation(0);
		Bundle intentExtras = getIntent().getExtras();
		if (intentExtras != null) {
			// The extra holds a LeaveReason ordinal as text or number; toString then parseInt
			// turns "3" or 3 into the fourth constant, so it must be a valid ordinal.
			Object obj = intentExtras.get("leaveGameReason");
			if (obj != null)
				kickReason = LeaveReason.values()[Integer.parseInt(obj.toString())];
		}
		showStubPanel(AppUtils.getStatusText(this, gameMode), true);
		TableType tableType1;
		// Solo play uses the two-seat layout; otherwise the game id decides. default sits above
		// case 0 and falls into it, so an unlisted id such as 7 gets TABLE4, 14 gets TABLE6 and 19
		// or 20 get TABLE2.
		if (gameMode == SeatClass.SOLO) {
			tableType1 = TableType.TABLE2;
		} else {
			switch (GameClient.getInstance().getGameId()) {
			default:
            case 0: // '\0'
            case 4: // '\004'
            case 5: // '\005'
            case 15: // '\017'
            case 17: // '\021'
				tableType1 = TableType.TABLE4;
				break;
			case 1: // '\001'
			case 2: // '\002'
			case 3: // '\003'
            case 6: // '\006'
            case 14: // '\016'
				tableType1 = TableType.TABLE6;
				break;
			case 19:
			case 20:
				tableType1 = TableType.TABLE2;
				break;
			}
		}
		tableType = tableType1;
		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setOnItemClickListener(this);
		bindAdapter();
		initActions();
	}

	@Override
	public void onBackPressed() {
		// Back sends a request under the loading indicator instead of finishing the activity
		// directly.
		runWithLoading(new TableListRequest45Task(this));
	}

	@Override
	public final void showSeat(int userId, int seatOrder, int playerId, int moneyStatus, boolean ready) {
		// Ignored until showSeats has filled the list; the seat is matched by id and changed in
		// place before the redraw is posted.
		if (seats != null && seats.size() != 0) {
			Seat seat = findSeat(userId);
			if (seat != null) {
				seat.setOrder(seatOrder);
				seat.setState(playerId);
				seat.setStatus((byte) moneyStatus);
				seat.setReady(ready);
				runOnUiThread(new TableListReloadTask(this));
			}
		}
	}

	@Override
	public final void updateSeatState(int userId, int gameRound) {
		if (seats != null && seats.size() != 0) {
			Seat seat = findSeat(userId);
			if (seat != null) {
				// Round 0 empties the seat: a fresh Seat with the same id and zero values takes
				// its list position, so the sort order is kept. Any other round only updates the
				// state.
				if (gameRound == 0) {
					int i = seats.indexOf(seat);
					seats.set(i, new Seat(userId, 0, 0));
				} else {
					seat.setState(gameRound);
				}
				runOnUiThread(new TableListUpdateTask(this));
			}
		}
	}

	@Override
	public final synchronized void showSeats(int playerCount, List<Seat> playerList) {
		hideLoading();
		// Rebuilt from scratch: one empty seat per slot with ids 0 to playerCount-1, so before
		// sorting the list index equals the id.
		seats.clear();
		int i1 = 0;
		do {
			if (i1 >= playerCount)
				break;
			seats.add(new Seat(i1, 0, 0));
			i1++;
		} while (true);
		i1 = 0;
		Seat seat = null;
		do {
			if (i1 >= playerList.size())
				break;
			Seat seat1 = (Seat) playerList.get(i1);
			// The index lookup relies on that, so each reported id must be below playerCount. Only
			// entries with state above 0 are copied; with playerCount 4 and one entry of id 2 and
			// state 3, slot 2 is filled and the other three stay empty.
			seat = (Seat) seats.get(seat1.getId());
			if (seat != null && seat1.getState() > 0) {
				seat.setState(seat1.getState());
				seat.setOrder(seat1.getOrder());
				seat.setStatus(seat1.getStatus());
				seat.setReady(seat1.isReady());
				seat.setFolded(seat1.isFolded());
			}
			i1++;
		} while (true);
		// Normal tables sort by seat order; solo mode and games 19 and 20 sort by priority.
		if (gameMode != SeatClass.SOLO && GameClient.getInstance().getGameId() != 19 && GameClient.getInstance().getGameId() != 20) {
			Collections.sort(seats, new SeatOrderComparator());
		} else {
			Collections.sort(seats, new SeatPriorityComparator());
		}		
		runOnUiThread(new TableListRefreshAllTask(this));
	}

	protected final void showCashMessages() {
		// Each amount is toasted once and then reset to 0 in the client, so a later call does not
		// repeat it; amounts of 0 or less show nothing.
		int i = GameClient.getInstance().getWinAmount();
		int j = GameClient.getInstance().getLossAmount();
		if (i > 0) {
			showToast(String.format(getResources().getString(R.string.message_99), new Object[] { AppUtils.formatWithCommas(i) }));
			GameClient.getInstance().setWinAmount(0);
		}
		if (j > 0) {
			showToast(String.format(getResources().getString(R.string.message_98), new Object[] { AppUtils.formatWithCommas(j) }));
			GameClient.getInstance().setLossAmount(0);
		}
	}

	// Shows the message for the reason the player was sent back to the table list.
	static void showKickReason(TableListActivity activity) {
		// Each branch clears kickReason first, so the message appears once. The cash messages
		// quote twenty times the minimum stake, so a minStake of 500 gives 10000.
		if (activity.kickReason == LeaveReason.RUN_OUT_OF_CASH_KICK) {
			activity.kickReason = null;
			activity.showError(String.format(activity.getResources().getString(2131165547),
					Integer.valueOf(ServerConfig.minStake * 20)));
		} else if (activity.kickReason == LeaveReason.LOW_CASH) {
			activity.kickReason = null;
			String message = String.format(activity.getResources().getString(2131165553),
					Integer.valueOf(ServerConfig.minStake * 20));
			// The cash and owner kicks use confirm dialogs with result listeners; the two timeout
			// cases share timeOutDialog as plain information.
			activity.cashDialog = new MessageDialog(activity, 2130903087, DialogType.Confirm, message);
			activity.cashDialog.show();
			activity.cashDialog.setResultListener(new TableListInviteCallback(activity));
		} else if (activity.kickReason == LeaveReason.OWNER_KICK) {
			activity.kickReason = null;
			String message = activity.getResources().getString(2131165552);
			activity.ownerKickDialog = new MessageDialog(activity, 2130903087, DialogType.Confirm, message);
			activity.ownerKickDialog.show();
			activity.ownerKickDialog.setResultListener(new TableListUnkickCallback(activity));
		} else if (activity.kickReason == LeaveReason.TIME_OUT_KICK) {
			activity.kickReason = null;
			String message = activity.getResources().getString(2131165554);
			activity.timeOutDialog = new MessageDialog(activity, 2130903087, DialogType.Information, message);
			activity.timeOutDialog.show();
		} else if (activity.kickReason == LeaveReason.UNREADY_TIMEOUT) {
			activity.kickReason = null;
			String message = activity.getResources().getString(2131165555);
			activity.timeOutDialog = new MessageDialog(activity, 2130903087, DialogType.Information, message);
			activity.timeOutDialog.show();
		}
	}

	final synchronized void bindAdapter() {
		// Holds the same lock as showSeats, so the copy never sees a half-rebuilt list. The
		// adapter is created once over shownSeats; later calls refill that list and notify it.
		shownSeats.clear();
		shownSeats.addAll(seats);
		if (adapter == null) {
			adapter = new CardGridAdapter(this, shownSeats, tableType);
			gridView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	static void loadPlayerInfo(TableListActivity activity, String playerName) {
		activity.currentRoom = PlayerRegistry.getInstance().find(playerName);
		activity.runWithLoading(new TableListClearTask(activity));
	}

	@Override
	public final void setScore(int i, int j) {
		hideLoading();
		// Without a record from loadPlayerInfo the values are dropped, though the loading
		// indicator is still hidden.
		if (currentRoom != null) {
			currentRoom.setScore(i);
			currentRoom.setChips(j);
			runOnUiThread(new TableListShowDialogTask(this));
		}
	}

	@Override
	protected void onDestroy() {
		// onStop does the same, so a stopped screen leaves none of the six dialogs open.
		dismissDialogs();
		super.onDestroy();
	}

	private void dismissDialogs() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (ownerKickDialog != null && ownerKickDialog.isShowing()) {
			ownerKickDialog.dismiss();
		}
		if (cashDialog != null && cashDialog.isShowing()) {
			cashDialog.dismiss();
		}
		if (timeOutDialog != null && timeOutDialog.isShowing()) {
			timeOutDialog.dismiss();
		}
		if (kickConfirmDialog != null && kickConfirmDialog.isShowing()) {
			kickConfirmDialog.dismiss();
		}
		if (seatDialog != null && seatDialog.isShowing()) {
			seatDialog.dismiss();
		}
	}

	@Override
	protected void onStop() {
		dismissDialogs();
		super.onStop();
	}

	@Override
	public final void showAlertRes(int errorCode) {
		runOnUiThread(new TableListAccessTask(this, errorCode));
	}

	// Codes 2, 5, 6 and 7 get table-list specific messages; the rest go to the base handling.
	static void handleErrorCode(TableListActivity activity, int errorCode) {
		// Code 7 asks for confirmation, 6 and 5 quote the fixed amounts 200000 and 100000, and 2
		// quotes twenty times the minimum stake.
		if (errorCode == 7) {
			String message = activity.getResources().getString(2131165551);
			activity.kickConfirmDialog = new MessageDialog(activity, 2130903087, DialogType.Confirm, message);
			activity.kickConfirmDialog.show();
			activity.kickConfirmDialog.setResultListener(new TableListVipCardListener(activity));
		} else if (errorCode == 6) {
			activity.showError(String.format(activity.getResources().getString(2131165550), Integer.valueOf(200000)));
		} else if (errorCode == 5) {
			activity.showError(String.format(activity.getResources().getString(2131165549), Integer.valueOf(100000)));
		} else if (errorCode == 2) {
			activity.showError(String.format(activity.getResources().getString(2131165548),
					Integer.valueOf(ServerConfig.minStake * 20)));
		} else {
			// The static helper cannot call super itself; superShowErrorCode reaches the base
			// showAlertRes and not this class's override.
			activity.superShowErrorCode(errorCode);
		}
	}

	@Override
	public final void onRefreshed() {
		loadingDialog.dismiss();
		MessageUtils.showResourceMessage(this, R.string.command_refresh_message);
	}


	@Override
	public final void showScore(CheckResult checkResult) {
		runOnUiThread(new TableListResultTask(this, checkResult));
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int index, long l) {
		// Reads shownSeats, the list the grid was built from, so the tapped position matches what
		// is drawn. A ready seat first opens an InputDialog whose result listener gets the seat;
		// any other seat is joined at once with a null password.
		Seat seat = (Seat) shownSeats.get(index);
		if (seat.isReady()) {
			String s = getResources().getString(R.string.alert_21);
			seatDialog = new InputDialog(this, 2130903102, DialogType.Confirm, 1, s);
			seatDialog.show();
			seatDialog.setResultListener(new TableListNameCallback(this, seat));
		} else {
			joinSeat(seat, null);
		}
	}

	static void requestJoinSeat(TableListActivity activity, Seat seat, String password) {
		activity.joinSeat(seat, password);
	}

	private void joinSeat(Seat seat, String password) {
		runWithLoading(new TableListSendTask(this, seat, password));
	}



	@Override
	public final void setStatus(byte byte0) {
		// The table is cleared first. Because the byte is signed, any status of 1 or less,
		// negatives included, resets the game id to -1 and opens room types; above 1 opens the
		// room list.
		GameClient.getInstance().clearTable();
		hideLoading();
		Intent intent;
		if (byte0 <= 1) {
			GameClient.getInstance().setGameId((byte) -1);
			intent = new Intent(this, RoomTypesActivity.class);
		} else {
			intent = new Intent(this, RoomListActivity.class);
		}
		intent.setFlags(67108864);
		startActivity(intent);
	}

	private Seat findSeat(int playerId) {
		// A linear scan that returns the first seat with that id, or null. It is needed because
		// sorting breaks the index-equals-id link.
		if (seats != null) {
			Iterator<Seat> seatIterator = seats.iterator() ;
			Seat seat;
			do {
				if (!seatIterator.hasNext())
					break;
				seat = seatIterator.next() ;
				if (seat.getId() == playerId)
					return seat;
			} while (true);
		}
		return null ;
	}

	@Override
	public final void setReady(byte byte0, boolean flag) {
		if (seats != null && seats.size() != 0) {
			// The byte id widens to int for the lookup, and the flag sets the seat's folded mark.
			Seat seat = findSeat(byte0);
			if (seat != null) {
				seat.setFolded(flag);
				runOnUiThread(new TableListRefreshTask(this));
			}
		}
	}	

	private void superShowErrorCode(int errorCode) {
		super.showAlertRes(errorCode);
	}
}
