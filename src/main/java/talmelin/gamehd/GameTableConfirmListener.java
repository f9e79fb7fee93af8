/*
 * On a choice-dialog click, runs GameTableConfirmRunnable under the loading dialog only when the
 * result equals ChoiceDialog.RESULT_CANCEL; any other result does nothing.
 */
package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.dialog.ChoiceListener;

final class GameTableConfirmListener implements ChoiceListener {

    final GameTableActivity activity;

    GameTableConfirmListener(GameTableActivity activity) {
        this.activity = activity;
    }

    public final void onClick(int result) {
        if (result == ChoiceDialog.RESULT_CANCEL) {
            this.activity.runWithLoading(new GameTableConfirmRunnable(this));
        }
    }
}
