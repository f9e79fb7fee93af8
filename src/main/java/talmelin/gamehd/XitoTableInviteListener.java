/*
 * Click handler that hides the selection listener and opens a centered choice dialog, titled from
 * a string resource and stored as the activity's seat dialog. The answer goes to
 * XitoTableConfirmCallback, which reaches the activity through this listener.
 */
package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.board.ClickableSprite;
import archer.client.listeners.ClickListener;

final class XitoTableInviteListener
implements ClickListener {
    
    XitoTableInviteListener(XitoTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(ClickableSprite sprite) {
    	activity.gameSession.selectionListener.hide();
        String title = activity.getResources().getString(
        	2131165505);
        activity.seatDialog = new ChoiceDialog(activity, title);
        activity.seatDialog.showAtCenter(activity.contentLayout);
        activity.seatDialog.setListener(new XitoTableConfirmCallback(this));
    }

    final XitoTableActivity activity;
}
