/*
 * Lets the player choose a room type and then opens the matching list screen. A button click sets
 * selectedRoomType and runs a send task under loading. The TimerListener callbacks then navigate:
 * startTimer opens TableListActivity and stopTimer opens RoomListActivity with the chosen type. An
 * optional leave reason from the intent decides, on first resume, whether to send a command or
 * show a one-time notice. Dialogs created here are dismissed on stop and destroy.
 */
package talmelin.gamehd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import archer.client.dialog.DialogType;
import archer.client.dialog.EmoticonPicker;
import archer.client.dialog.MessageDialog;
import archer.client.handler.ActionHandler;
import archer.client.handler.BaseHandler;
import archer.client.listeners.TimerListener;
import archer.client.utils.AppUtils;
import archer.client.utils.ServerConfig;
import archer.common.LeaveReason;
import archer.common.SeatClass;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;

public class RoomTypesActivity extends CommonActionActivity implements TimerListener {
	SeatClass selectedRoomType;
	private ViewGroup popupView;

	private String roomTypeExtra = "roomtype";

	private LeaveReason kickReason = null;

	MessageDialog leaveDialog = null;
	MessageDialog kickDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_room_types);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A second, detached inflation of the same layout, used only as the anchor passed to the
		// picker's showAt.
		popupView = (ViewGroup) inflater.inflate(R.layout.activity_room_types, null);

		String postfix = AppUtils.getStringRes(this, R.string.level_room_header1);
		String level = AppUtils.getGameName(this, GameClient.getInstance().getGameId());
		String banner = postfix + " " + level;

		showStubPanel(banner, true);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			Object msgObj = extras.get("leaveGameReason");
			if (msgObj != null) {
				// The reason is a LeaveReason ordinal. Converting with toString then parseInt
				// accepts it stored as a number or as text, and throws NumberFormatException for
				// any other text.
				kickReason = LeaveReason.values()[Integer.parseInt(msgObj.toString())];
			}
		}
		initActions();
		byte myRankId = GameClient.getInstance().getGameId();
		Button solo = (Button) findViewById(R.id.solotable_btn);
		Button twoPlayers = (Button) findViewById(R.id.twoplayertable_btn);

		// Game ids 19 and 20 give the solo and two-player buttons other background resources.
		if (myRankId == 19 || myRankId == 20) {
			solo.setBackgroundResource(2130837536);
			twoPlayers.setBackgroundResource(2130837537);
		}
	}

	/**
	 * The solo button sets BINH_DAN and the two-player button sets SOLO. The random button shows a
	 * picker whose listener carries the choice on.
	 */
	public void clickEnterRoom(View v) {
		switch (v.getId()) {
		case R.id.solotable_btn:
			selectedRoomType = SeatClass.BINH_DAN;
			enterRoom();
			break;
		case R.id.randomtable_btn:
			selectedRoomType = SeatClass.RANDOM;
			EmoticonPicker picker = new EmoticonPicker(this);
			picker.setSelectionListener(new RoomTypeClickListener(this));
			picker.showAt(popupView);
			break;
		case R.id.twoplayertable_btn:
			selectedRoomType = SeatClass.SOLO;
			enterRoom();
			break;
		case R.id.viptable_btn:
			selectedRoomType = SeatClass.VIP;
			enterRoom();
			break;
		}
	}

	private void enterRoom() {
		runWithLoading(new SendRoomTypeSelectedTask(this));
	}

	@Override
	protected final BaseHandler createNetworkHandler() {
		return new ActionHandler(this);
	}

	@Override
	public void onBackPressed() {
		runWithLoading(new RoomTypesRefreshTask(this));
	}

	@Override
	protected final void onFirstResume() {
		// With no reason, command 73 is sent with no body. A handled reason is cleared as its
		// notice is shown, so the notice appears once. Reasons other than the three listed are
		// kept and nothing is shown.
		if (kickReason == null) {
			GameClient.getInstance().send(CommandFactory.create(null, 73));
		} else if (kickReason == LeaveReason.RUN_OUT_OF_CASH_KICK) {
			kickReason = null;
			StringBuilder sb = new StringBuilder();
			// For example, a bonus of 500 puts 10000 into the message.
			String msg = String.format(getResources().getString(R.string.out_of_money_get_F4_emgw_msg), ServerConfig.fbIvfBonus * 20);
			sb.append(msg);
			showNoticeDialog(sb.toString());
		} else if (kickReason == LeaveReason.TIME_OUT_KICK) {
			kickReason = null;
			StringBuilder sb = new StringBuilder();
			sb.append(getResources().getString(R.string.overtime_msg));
			String msg = sb.toString();
			this.kickDialog = new MessageDialog(this, R.layout.message_dialog, DialogType.Information, msg);
			this.kickDialog.show();
		} else if (kickReason == LeaveReason.UNREADY_TIMEOUT) {
			kickReason = null;
			StringBuilder sb = new StringBuilder();
			sb.append(getResources().getString(R.string.notready_msg));
			String msg = sb.toString();
			this.kickDialog = new MessageDialog(this, R.layout.message_dialog, DialogType.Information, msg);
			this.kickDialog.show();
		}
	}

	@Override
	protected final boolean isDialogShowing() {
		// Reports a dialog as showing if either of this screen's dialogs is up, before falling
		// back to the parent's check.
		if ((this.leaveDialog != null && this.leaveDialog.isShowing()) || (this.kickDialog != null && this.kickDialog.isShowing())) {
			return true;
		}
		return super.isDialogShowing();
	}

	private void dismissDialogs() {
		if (this.leaveDialog != null && this.leaveDialog.isShowing()) {
			this.leaveDialog.dismiss();
		}
		if (this.kickDialog != null && this.kickDialog.isShowing()) {
			this.kickDialog.dismiss();
		}
	}

	@Override
	protected void onStop() {
		// Open dialogs are dismissed before the screen stops or is destroyed, so none outlives its
		// window.
		dismissDialogs();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		dismissDialogs();
		super.onDestroy();
	}

	@Override
	public final Class<?> getBackTarget() {
		return MainActivity.class;
	}

	@Override
	public final void startTimer() {
		startActivity(new Intent(this, TableListActivity.class));
	}

	@Override
	public final void stopTimer() {
		// selectedRoomType must already have been set by clickEnterRoom; its ordinal is passed
		// under the shared "roomtype" key.
		Intent intent = new Intent(this, RoomListActivity.class);
		intent.putExtra(roomTypeExtra, selectedRoomType.ordinal());
		startActivity(intent);
	}
}
