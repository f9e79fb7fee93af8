/*
 * On click, clears the game session's card selection and then calls the static GameTable.play,
 * which takes no table argument.
 */
package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.board.TableScene;
import archer.client.table.GameTable;
import archer.client.listeners.ClickListener;

final class PokerPlayListener implements ClickListener {
    final PokerTableActivity activity;

    PokerPlayListener(PokerTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ClickableSprite sprite) {
        this.activity.gameSession.selectionListener.clearSelection();
        TableScene session = this.activity.gameSession;
        GameTable.play();
    }
}
