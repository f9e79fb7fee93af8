package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.dialog.ChoiceListener;
import archer.client.board.TableScene;
import archer.client.prompt.CardTable;

final class XamTableInviteConfirmListener
implements ChoiceListener {
    
     XamTableInviteConfirmListener(
        final XamTableInviteListener listener) {
        this.listener = listener;
    }
    
    /**
     * Only RESULT_CANCEL acts, sending the ready flag as true through the static CardTable call;
     * other results give back the turn's buttons, which the click hid.
     */
    @Override
    public void onClick(int result) {
        if (result == ChoiceDialog.RESULT_CANCEL) {
        	TableScene tableScene = listener.activity.gameSession;
        	CardTable.sendReadyFlag(true);
        } else {
        	listener.activity.onReset();
        }
    }
    
    private final XamTableInviteListener listener;
}
