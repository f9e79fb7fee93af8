/*
 * On click, clears the current card selection and then calls sendAllCards on the game session; the
 * cast to TableScene throws if the session is another type.
 */
package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.game.TableScene;
import archer.client.listeners.ClickListener;

final class PhomDrawListener implements ClickListener {
    final PhomTableActivity activity;

    PhomDrawListener(PhomTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ClickableSprite ingore) {
        this.activity.gameSession.selectionListener.clearSelection();
        ((TableScene)this.activity.gameSession).sendAllCards();
    }
}
