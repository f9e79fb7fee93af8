/*
 * Handles a player's action menu on the leaderboard item screen. It takes the player's name from
 * the captured RoomStatus and dispatches on the chosen DialogAction.
 */
package talmelin.gamehd;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import archer.client.dialog.CreateDialog;
import archer.client.dialogs.DialogAction;
import archer.client.dialogs.OnActionClickListener;
import archer.client.utils.RequestBuilder;
import archer.common.RoomStatus;

final class PlayerActionListener implements OnActionClickListener {
	final LeaderBoardItemActivity activity;
	private final RoomStatus playerInfo;

	PlayerActionListener(LeaderBoardItemActivity activity, RoomStatus playerInfo) {
		this.activity = activity;
		this.playerInfo = playerInfo;
	}

	@Override
	public final void onClick(View view, DialogAction action) {
		Context context = view.getContext();
		String playerName = this.playerInfo.getName();
		switch (action) {
			case SendMail:
				// The new dialog is stored in the activity's progressDialog before it is shown,
				// which overwrites any dialog held there.
				this.activity.progressDialog = new CreateDialog(context, playerName, null, null);
				this.activity.progressDialog.show();
				break;
			case ViewDetail:
				Intent intent = new Intent(context, ProfileActivity.class);
				// The profile screen receives the player's name under the PlayerName extra key.
				intent.putExtra("PlayerName", playerName);
				context.startActivity(intent);
				break;
			case AddFriend:
				RequestBuilder.sendName(playerName);
				break;
			case RemoveFriend:
				RequestBuilder.sendPath(playerName);
				break;
			// Any other action is ignored.
			default:
				break;
		}

	}
}
