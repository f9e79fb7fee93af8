/*
 * Dialog result handler that reads a name from the seat dialog and asks to join the given seat
 * under that name.
 */
package talmelin.gamehd;

import archer.client.dialog.ButtonDialog;
import archer.client.dialog.ResultListener;
import archer.client.match.Seat;
import archer.common.util.Validator;

final class TableListNameCallback
implements ResultListener {

    private final Seat player;

	TableListNameCallback(final TableListActivity activity, final Seat player) {
		this.activity = activity;
        this.player = player;
	}

	@Override
	public void onResult(int result) {
		// Any result other than cancel counts as acceptance.
		if (result != ButtonDialog.cancelResult) {
			String userName = activity.seatDialog.getValue();
			// The name must be non-empty and at most 20 characters long; a 21-character name is
			// dropped without any message.
			if (!Validator.isEmpty(userName) && userName.length() <= 20) {
				TableListActivity.requestJoinSeat(activity, player, userName);
			}
		}
	}

	final private TableListActivity activity;
}
