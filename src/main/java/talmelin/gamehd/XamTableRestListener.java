/*
 * Click handler that casts the game session to CardTable, hides its selection listener, then calls
 * highlightSelected. A session of another type makes the cast throw.
 */
package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.prompt.CardTable;
import archer.client.listeners.ClickListener;

final class XamTableRestListener implements ClickListener {
    XamTableRestListener(final XamTableActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(ClickableSprite source) {
        CardTable tableScene = (CardTable)activity.gameSession;
        tableScene.selectionListener.hide();
        tableScene.highlightSelected();
    }

    final private XamTableActivity activity;
}
