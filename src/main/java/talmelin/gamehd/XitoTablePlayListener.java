/*
 * Click handler that hides the selection listener, then starts play through the static
 * GameTableScreen.play, which takes no session argument.
 */
package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.board.TableScene;
import archer.client.table2.GameTableScreen;
import archer.client.listeners.ClickListener;

final class XitoTablePlayListener implements ClickListener {
    XitoTablePlayListener(final XitoTableActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(ClickableSprite source) {
    	activity.gameSession.selectionListener.hide();
    	TableScene tableScene = activity.gameSession;
    	GameTableScreen.play();
    }

    final private XitoTableActivity activity;
}
