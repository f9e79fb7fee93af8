/*
 * Handles a leave click at a Maubinh table. When no game is playing it leaves at once; otherwise
 * it shows a centred ChoiceDialog and lets MaubinhDialogListener decide.
 */
package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.board.ClickableSprite;
import archer.client.game.maubinh.MaubinhScene;
import archer.client.listeners.ClickListener;

final class MaubinhClickListener implements ClickListener {
    final MaubinhTableActivity activity;

    MaubinhClickListener(MaubinhTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ClickableSprite ingore) {
        MaubinhScene table = (MaubinhScene) activity.gameSession;
        if (!table.isPlaying()) {
            table.leave();
        } else {
            String message = activity.getResources().getString(2131165501);
            // The dialog is stored as the activity's seatDialog, replacing any earlier one.
            activity.seatDialog = new ChoiceDialog(activity, message);
            activity.seatDialog.showAtCenter(activity.contentLayout);
            activity.seatDialog.setListener(new MaubinhDialogListener(this));
        }

    }
}
