/*
 * Sprite click listener that only asks the activity to show the rebuy dialog; the clicked sprite
 * is not used.
 */
package talmelin.gamehd;

import archer.client.listeners.ClickListener;
import archer.client.board.ClickableSprite;

final class GameTableNextClickListener implements ClickListener {

    final GameTableActivity activity;

    GameTableNextClickListener(GameTableActivity activity) {
        this.activity = activity;
    }

    public final void onClick(ClickableSprite sprite) {
        this.activity.showRebuyDialog();
    }
}
