/*
 * Click handler that hides the selection listener and opens a centered choice dialog, titled from
 * a string resource and stored as the activity's seat dialog. The answer goes to
 * XamTableInviteConfirmListener, which reaches the activity through this listener.
 */
package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.board.ClickableSprite;
import archer.client.listeners.ClickListener;

final class XamTableInviteListener
implements ClickListener {
    
    XamTableInviteListener(XamTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(ClickableSprite sprite) {
    	activity.gameSession.selectionListener.hide();
    	String title = activity.getResources().getString(2131165504);
        activity.seatDialog = new ChoiceDialog(activity, title);
        activity.seatDialog.showAtCenter(activity.contentLayout);
        activity.seatDialog.setListener(new XamTableInviteConfirmListener(this));
    }

    final XamTableActivity activity;
}
