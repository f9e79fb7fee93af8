/*
 * Click handler that hides the selection listener, then sends false as the ready flag through the
 * static CardTable.sendReadyFlag, which takes no session argument.
 */
package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.board.TableScene;
import archer.client.prompt.CardTable;
import archer.client.listeners.ClickListener;

final class XamTableOffListener implements ClickListener {
    XamTableOffListener(final XamTableActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(ClickableSprite source) {
        activity.gameSession.selectionListener.hide();
        TableScene tableScene = activity.gameSession;
        CardTable.sendReadyFlag(false);
    }

    final private XamTableActivity activity;
}
