package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.board.ClickableSprite;
import archer.client.game.table.TableScreen;
import archer.client.listeners.ClickListener;
import archer.client.utils.RequestBuilder;

final class XiDzachConfirmListener implements ClickListener {
    XiDzachConfirmListener(final XiDzachTableActivity activity){
        this.activity = activity;
    }
    
    /**
     * The controller must be a TableScreen. If a hit is allowed, refresh is requested at once;
     * otherwise a choice dialog is built whose cancel result requests the same refresh.
     */
    @Override
    public void onClick(ClickableSprite source) {
    	TableScreen tableScene = 
    			(TableScreen)activity.gameSession;
    	boolean available = tableScene.canHit();
    	if (available) {
    		RequestBuilder.requestRefresh();
    	}
    	else {
    		String title = activity.getResources().getString(2131165502);
            activity.seatDialog = new ChoiceDialog(activity, title);
            activity.seatDialog.showAtCenter(activity.contentLayout);
            activity.seatDialog.setListener(new XiDzachConfirmCallback(this));
    	}
    }
    
    final private XiDzachTableActivity activity;
}
