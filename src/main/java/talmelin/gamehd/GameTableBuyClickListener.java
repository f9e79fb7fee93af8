/*
 * On a sprite click, hides the session's selection listener, then sits down only in landscape
 * layout; in any other layout it shows the touch-to-game message.
 */
package talmelin.gamehd;

import archer.client.listeners.ClickListener;
import archer.client.board.ClickableSprite;
import archer.client.utils.MessageUtils;

final class GameTableBuyClickListener implements ClickListener {

    final GameTableActivity activity;

    GameTableBuyClickListener(GameTableActivity activity) {
        this.activity = activity;
    }

    public final void onClick(ClickableSprite sprite) {
        // The selection is hidden on both branches.
        this.activity.gameSession.selectionListener.hide();
        if (this.activity.isLandscapeLayout()) {
            this.activity.gameSession.onSitDown();
        } else {
            MessageUtils.showResourceMessage(this.activity, R.string.message_touch_to_game);
        }
    }
}
