package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.game.table.TableScreen;
import archer.client.listeners.ClickListener;

final class XiDzachFoldListener implements ClickListener {
    XiDzachFoldListener(final XiDzachTableActivity activity){
        this.activity = activity;
    }

    /**
     * Antes up without hiding the seat holder; the controller must be a TableScreen for the
     * cast.
     */
    @Override
    public void onClick(ClickableSprite source) {
    	TableScreen tableScene = (TableScreen)activity.gameSession;
    	tableScene.anteUp();
    }

    final private XiDzachTableActivity activity;
}
