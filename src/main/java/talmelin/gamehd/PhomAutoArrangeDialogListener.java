package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.dialog.ChoiceListener;
import archer.client.game.TableScene;
import archer.common.ComboFinder;

final class PhomAutoArrangeDialogListener implements ChoiceListener {
    final PhomAutoArrangeListener outer;

    PhomAutoArrangeDialogListener(PhomAutoArrangeListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(int result) {
        // Cancel submits an empty ComboFinder; any other result locks the active hand instead of
        // submitting, and gives back the turn's buttons, which the click hid.
        if (result == ChoiceDialog.RESULT_CANCEL) {
            ((TableScene)this.outer.activity.gameSession).submitCards(new ComboFinder());
        } else {
            ((TableScene)this.outer.activity.gameSession).getActiveHand().lockItems();
            this.outer.activity.onReset();
        }

    }
}
