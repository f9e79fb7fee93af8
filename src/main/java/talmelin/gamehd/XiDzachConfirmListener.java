package talmelin.gamehd;

import archer.client.dialog.ChoiceDialog;
import archer.client.board.ClickableSprite;
import archer.client.game.xidzach.BlackJackScene;
import archer.client.listeners.ClickListener;
import archer.client.utils.RequestBuilder;

final class XiDzachConfirmListener implements ClickListener {
    XiDzachConfirmListener(final XiDzachTableActivity activity){
        this.activity = activity;
    }
    
    /**
     * The controller must be a BlackJackScene. If a hit is allowed, refresh is requested at once;
     * otherwise a choice dialog is built whose cancel result requests the same refresh.
     */
    @Override
    public void onClick(ClickableSprite source) {
    	BlackJackScene tableScene = 
    			(BlackJackScene)activity.tableController;
    	boolean available = tableScene.canHit();
    	if (available) {
    		RequestBuilder.requestRefresh();
    	}
    	else {
    		String title = activity.getResources().getString(2131165502);
            activity.choiceDialog = new ChoiceDialog(activity, title);
            activity.choiceDialog.setListener(activity.choiceListener);
            activity.choiceDialog.setListener(new XiDzachConfirmCallback(this));
    	}
    }
    
    final private XiDzachTableActivity activity;
}
