/*
 * Click handler that hides the selection listener, then casts the game session to GameTableScreen
 * and calls draw. A session of another type makes the cast throw.
 */
package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.table2.GameTableScreen;
import archer.client.listeners.ClickListener;

final class XitoTableActionListener implements ClickListener {
    XitoTableActionListener(final XitoTableActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(ClickableSprite source) {
        activity.gameSession.selectionListener.hide();
        ((GameTableScreen) activity.gameSession).draw();
    }

    final private XitoTableActivity activity;
}
