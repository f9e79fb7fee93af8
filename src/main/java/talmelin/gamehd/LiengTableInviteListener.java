/*
 * On a sprite click, hides the selection listener and asks for confirmation through a ChoiceDialog
 * centred on the content layout, with text from a string resource. LiengTableInviteResultListener
 * acts on the answer.
 */
package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.board.ClickableSprite;
import archer.client.listeners.ClickListener;

final class LiengTableInviteListener implements ClickListener {
	final LiengTableActivity activity;

	LiengTableInviteListener(LiengTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		this.activity.gameSession.selectionListener.hide();
		String message = this.activity.getResources().getString(2131165505);
		// The dialog is kept in the activity's seatDialog, which overwrites any earlier dialog
		// stored there.
		this.activity.seatDialog = new ChoiceDialog(this.activity, message);
		this.activity.seatDialog.showAtCenter(this.activity.contentLayout);
		this.activity.seatDialog.setListener(new LiengTableInviteResultListener(this));
	}
}
