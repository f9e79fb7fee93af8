/*
 * On click, clears the current card selection and then calls autoPlay on the game session cast to
 * TableScene, so any selection made beforehand is discarded first.
 */
package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.game.TableScene;
import archer.client.listeners.ClickListener;

final class PhomPlayListener implements ClickListener {
    final PhomTableActivity activity;

    PhomPlayListener(PhomTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ClickableSprite ingore) {
        this.activity.gameSession.selectionListener.clearSelection();
        ((TableScene)this.activity.gameSession).autoPlay();
    }
}
