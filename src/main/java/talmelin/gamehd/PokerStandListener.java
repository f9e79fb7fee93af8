/*
 * On click, clears the card selection and asks for confirmation in a centred ChoiceDialog.
 * PokerStandDialogListener then stands up on cancel or calls onReset otherwise.
 */
package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.board.ClickableSprite;
import archer.client.listeners.ClickListener;

final class PokerStandListener implements ClickListener {
    final PokerTableActivity activity;

    PokerStandListener(PokerTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ClickableSprite sprite) {
        this.activity.gameSession.selectionListener.clearSelection();
        String message = this.activity.getResources().getString(2131165505);
        // The dialog is kept as seatDialog, overwriting any dialog stored there before.
        this.activity.seatDialog = new ChoiceDialog(this.activity, message);
        this.activity.seatDialog.showAtCenter(this.activity.contentLayout);
        this.activity.seatDialog.setListener(new PokerStandDialogListener(this));
    }
}
