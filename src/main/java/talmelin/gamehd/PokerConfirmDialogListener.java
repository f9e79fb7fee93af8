package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.dialog.ChoiceListener;
import archer.client.table.GameTable;

final class PokerConfirmDialogListener implements ChoiceListener {
    final PokerConfirmListener outer;

    PokerConfirmDialogListener(PokerConfirmListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(int result) {
        // Only RESULT_CANCEL requests leaving, with -1 as the argument; other results give back the
        // turn's buttons, which the click hid.
        if (result == ChoiceDialog.RESULT_CANCEL) {
            ((GameTable)this.outer.activity.gameSession).requestLeave(-1);
        } else {
            this.outer.activity.onReset();
        }

    }
}
