/*
 * On click, clears the card selection on the game session and then sends a sync request through
 * RequestBuilder.requestSync, which takes no arguments.
 */
package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.listeners.ClickListener;
import archer.client.utils.RequestBuilder;

final class PhomHelpListener implements ClickListener {
    final PhomTableActivity activity;

    PhomHelpListener(PhomTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ClickableSprite sprite) {
        this.activity.gameSession.selectionListener.clearSelection();
        RequestBuilder.requestSync();
    }
}
