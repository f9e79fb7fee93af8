package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.dialog.ChoiceListener;
import archer.client.game.core.TableScene;
import archer.client.game.xito.XitoTableScene;

final class XitoTableConfirmCallback
implements ChoiceListener {
    
     XitoTableConfirmCallback(
        final XitoTableInviteListener listener) {
        this.listener = listener;
    }
    
    /**
     * Only RESULT_CANCEL confirms the invite, through the static XitoTableScene call; every other
     * result does nothing.
     */
    @Override
    public void onClick(int result) {
        if (result == ChoiceDialog.RESULT_CANCEL) {
        	TableScene tableScene = listener.activity.tableController;
        	XitoTableScene.confirmInvite();
        }
    }
    
    private final XitoTableInviteListener listener;
}
