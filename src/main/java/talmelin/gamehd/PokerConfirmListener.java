/*
 * On click, clears the card selection and shows a centred ChoiceDialog stored as the activity's
 * seatDialog. PokerConfirmDialogListener then either requests leaving or calls onReset.
 */
package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.board.ClickableSprite;
import archer.client.listeners.ClickListener;

final class PokerConfirmListener implements ClickListener {
    final PokerTableActivity activity;

    PokerConfirmListener(PokerTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ClickableSprite sprite) {
        this.activity.gameSession.selectionListener.clearSelection();
        String reportMessage = this.activity.getResources().getString(2131165506);
        // Assigning seatDialog here keeps only the newest dialog on the activity.
        this.activity.seatDialog = new ChoiceDialog(this.activity, reportMessage);
        this.activity.seatDialog.showAtCenter(this.activity.contentLayout);
        this.activity.seatDialog.setListener(new PokerConfirmDialogListener(this));
    }
}
