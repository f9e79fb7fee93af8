package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.dialog.ChoiceListener;
import archer.client.board.TableScene;
import archer.client.table.GameTable;

final class PokerStandDialogListener implements ChoiceListener {
    final PokerStandListener outer;

    PokerStandDialogListener(PokerStandListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(int result) {
        // Only RESULT_CANCEL calls the static GameTable.standUp(); other results give back the
        // buttons, which the click hid.
        if (result == ChoiceDialog.RESULT_CANCEL) {
            TableScene session = this.outer.activity.gameSession;
            GameTable.standUp();
        } else {
            this.outer.activity.onReset();
        }

    }
}
