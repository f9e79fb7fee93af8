/*
 * On click, clears the current card selection and then calls draw on the game session; the cast to
 * GameTable throws if the session is another type.
 */
package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.table.GameTable;
import archer.client.listeners.ClickListener;

final class PokerDrawListener implements ClickListener {
    final PokerTableActivity activity;

    PokerDrawListener(PokerTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ClickableSprite sprite) {
        this.activity.gameSession.selectionListener.clearSelection();
        ((GameTable)this.activity.gameSession).draw();
    }
}
