/*
 * Follows the same steps as the invite flow. It hides the selection listener, shows a ChoiceDialog
 * in seatDialog with text from its own string resource, and lets LiengTableKickResultListener act
 * on the answer.
 */
package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.board.ClickableSprite;
import archer.client.listeners.ClickListener;

final class LiengTableKickListener implements ClickListener {
	final LiengTableActivity activity;

	LiengTableKickListener(LiengTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		this.activity.gameSession.selectionListener.hide();
		String message = this.activity.getResources().getString(2131165506);
		this.activity.seatDialog = new ChoiceDialog(this.activity, message);
		this.activity.seatDialog.showAtCenter(this.activity.contentLayout);
		// The result listener is attached only after showAtCenter has already put the dialog on
		// screen.
		this.activity.seatDialog.setListener(new LiengTableKickResultListener(this));
	}
}
