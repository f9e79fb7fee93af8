package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.dialog.ChoiceListener;
import archer.client.d.melds.MeldGame;
import archer.client.board.TableScene;

final class LiengTableInviteResultListener implements ChoiceListener {
	final LiengTableInviteListener listener;

	LiengTableInviteResultListener(LiengTableInviteListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(int result) {
		// Only RESULT_CANCEL sends the invite request. Any other result gives back the buttons the click hid.
		if (result == ChoiceDialog.RESULT_CANCEL) {
			TableScene scene = this.listener.activity.gameSession;
			MeldGame.standUp();
		} else {
			this.listener.activity.onReset();
		}

	}
}
