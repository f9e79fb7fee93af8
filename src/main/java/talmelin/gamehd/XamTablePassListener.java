/*
 * Click handler that hides the selection listener, then clears the card selection through the
 * static CardTable.clearSelection, which takes no session argument.
 */
package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.board.TableScene;
import archer.client.prompt.CardTable;
import archer.client.listeners.ClickListener;

final class XamTablePassListener implements ClickListener {
    XamTablePassListener(final XamTableActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(ClickableSprite source) {
        activity.gameSession.selectionListener.hide();
        TableScene tableScene = activity.gameSession;
        CardTable.clearSelection();
    }

    final private XamTableActivity activity;
}
