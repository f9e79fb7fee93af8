package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.game.core.TableScene;
import archer.client.game.xito.XitoTableScene;
import archer.client.listeners.ClickListener;

final class XitoTablePlayListener implements ClickListener {
    XitoTablePlayListener(final XitoTableActivity activity){
        this.activity = activity;
    }

    /**
     * Hides the seat holder, then plays through the static XitoTableScene call rather than the
     * controller instance.
     */
    @Override
    public void onClick(ClickableSprite source) {
    	activity.tableController.seatHolder.hide();
    	TableScene tableScene = activity.tableController;
    	XitoTableScene.play();
    }

    final private XitoTableActivity activity;
}
