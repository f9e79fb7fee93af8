/*
 * Click handler that casts the game session to CardTable, hides its selection listener, then
 * submits the selection. A session of another type makes the cast throw.
 */
package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.prompt.CardTable;
import archer.client.listeners.ClickListener;

final class XamTableActionListener implements ClickListener {
    XamTableActionListener(final XamTableActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(ClickableSprite source) {
        CardTable tableScene = (CardTable)activity.gameSession;
        tableScene.selectionListener.hide();
        tableScene.submitSelection();
    }

    final private XamTableActivity activity;
}
