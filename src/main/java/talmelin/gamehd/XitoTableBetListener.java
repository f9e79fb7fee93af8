package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.board.ClickableSprite;
import archer.client.listeners.ClickListener;

final class XitoTableBetListener implements ClickListener {

    XitoTableBetListener(final XitoTableActivity activity){
        this.activity = activity;
    }

    /**
     * Hides the seat holder and builds a bet choice dialog; the bet callback is set after the
     * activity's own listener.
     */
    @Override
    public void onClick(ClickableSprite source) {
    	activity.tableController.seatHolder.hide();
    	String title = activity.getResources().getString(
    		2131165506);
    	activity.choiceDialog = new ChoiceDialog(activity,
    		title);
    	activity.choiceDialog.setListener(activity.choiceListener);
    	activity.choiceDialog.setListener(new XitoTableBetCallback(this));
    }

    final XitoTableActivity activity;
}
