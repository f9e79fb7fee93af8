package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.game.xidzach.BlackJackScene;
import archer.client.listeners.ClickListener;

final class XiDzachFoldListener implements ClickListener {
    XiDzachFoldListener(final XiDzachTableActivity activity){
        this.activity = activity;
    }

    /**
     * Antes up without hiding the seat holder; the controller must be a BlackJackScene for the
     * cast.
     */
    @Override
    public void onClick(ClickableSprite source) {
    	BlackJackScene tableScene = (BlackJackScene)activity.tableController;
    	tableScene.anteUp();
    }

    final private XiDzachTableActivity activity;
}
