/*
 * Leaves the Maubinh table only when the confirm dialog returns ChoiceDialog.RESULT_CANCEL,
 * reaching the scene through the click listener's activity; any other result does nothing.
 */
package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.dialog.ChoiceListener;
import archer.client.game.maubinh.MaubinhScene;

final class MaubinhDialogListener implements ChoiceListener {
    final MaubinhClickListener outer;

    MaubinhDialogListener(MaubinhClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(int result) {
        if (result == ChoiceDialog.RESULT_CANCEL) {
            ((MaubinhScene) outer.activity.gameSession).leave();

        }

    }
}
