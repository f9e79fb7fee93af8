/*
 * On a sprite click, hides the session's selection listener and then sends an info request through
 * RequestBuilder.requestInfo, in any layout.
 */
package talmelin.gamehd;

import archer.client.listeners.ClickListener;
import archer.client.board.ClickableSprite;
import archer.client.utils.RequestBuilder;

final class GameTableLeaveClickListener implements ClickListener {

    final GameTableActivity activity;

    GameTableLeaveClickListener(GameTableActivity activity) {
        this.activity = activity;
    }

    public final void onClick(ClickableSprite sprite) {
        this.activity.gameSession.selectionListener.hide();
        RequestBuilder.requestInfo();
    }
}
