package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.dialog.ChoiceListener;
import archer.client.d.melds.MeldGame;

final class LiengTableKickResultListener implements ChoiceListener {
	final LiengTableKickListener listener;

	LiengTableKickResultListener(LiengTableKickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(int result) {
		// Only RESULT_CANCEL kicks. gameSession must be a MeldGame, and -1 is passed as is. Any
		// other result gives back the turn's buttons, which the click hid.
		if (result == ChoiceDialog.RESULT_CANCEL) {
			((MeldGame) this.listener.activity.gameSession).requestLeave(-1);
		} else {
			this.listener.activity.onReset();
		}

	}
}
