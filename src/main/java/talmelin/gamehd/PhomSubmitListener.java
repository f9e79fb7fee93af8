/*
 * On click, calls discardSelected on the game session as a TableScene. Unlike the other Phom
 * buttons it does not clear the selection first, so the selection stays in place for that call.
 */
package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.game.TableScene;
import archer.client.listeners.ClickListener;

final class PhomSubmitListener implements ClickListener {
    final PhomTableActivity activity;

    PhomSubmitListener(PhomTableActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(ClickableSprite ingore) {
        ((TableScene)this.activity.gameSession).discardSelected();
    }
}
