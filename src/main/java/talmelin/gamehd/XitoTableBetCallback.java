package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.dialog.ChoiceListener;
import archer.client.game.xito.XitoTableScene;

final class XitoTableBetCallback
implements ChoiceListener {
	
    XitoTableBetCallback(
        final XitoTableBetListener listener) {
        this.listener = listener;
    }
    
    /**
     * Only RESULT_CANCEL places a bet, always with the amount -1; other results place nothing.
     */
    @Override
    public void onClick(int result) {
        if (result == ChoiceDialog.RESULT_CANCEL) {
        	((XitoTableScene) listener.activity.tableController).placeBet(-1);
        }
    }
    
    private final XitoTableBetListener listener;
}
