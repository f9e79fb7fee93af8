package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.dialog.ChoiceListener;
import archer.client.board.TableScene;
import archer.client.table2.GameTableScreen;

final class XitoTableConfirmCallback
implements ChoiceListener {
    
     XitoTableConfirmCallback(
        final XitoTableInviteListener listener) {
        this.listener = listener;
    }
    
    /**
     * Only RESULT_CANCEL confirms the invite, through the static XitoTableScene call; every other
     * result gives back the turn's buttons, which the click hid.
     */
    @Override
    public void onClick(int result) {
        if (result == ChoiceDialog.RESULT_CANCEL) {
        	TableScene tableScene = listener.activity.gameSession;
        	GameTableScreen.standUp();
        } else {
        	listener.activity.onReset();
        }
    }
    
    private final XitoTableInviteListener listener;
}
