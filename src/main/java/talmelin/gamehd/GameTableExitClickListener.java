/*
 * Sprite click listener that only asks the activity to show the leave confirmation; the clicked
 * sprite is not used.
 */
package talmelin.gamehd;

import archer.client.listeners.ClickListener;
import archer.client.board.ClickableSprite;

final class GameTableExitClickListener implements ClickListener {

    final GameTableActivity activity;

    GameTableExitClickListener(GameTableActivity activity) {
        this.activity = activity;
    }

    public final void onClick(ClickableSprite sprite) {
        this.activity.showLeaveConfirm();
    }
}
