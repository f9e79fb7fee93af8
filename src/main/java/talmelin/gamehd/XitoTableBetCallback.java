package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.dialog.ChoiceListener;
import archer.client.table2.GameTableScreen;

final class XitoTableBetCallback
implements ChoiceListener {
	
    XitoTableBetCallback(
        final XitoTableBetListener listener) {
        this.listener = listener;
    }
    
    /**
     * Only RESULT_CANCEL places a bet, always with the amount -1; other results give back the turn's buttons, which the click hid.
     */
    @Override
    public void onClick(int result) {
        if (result == ChoiceDialog.RESULT_CANCEL) {
        	((GameTableScreen) listener.activity.gameSession).requestLeave(-1);
        } else {
        	listener.activity.onReset();
        }
    }
    
    private final XitoTableBetListener listener;
}
