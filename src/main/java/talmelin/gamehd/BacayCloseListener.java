/*
 * Click handler that casts the activity's game session to GameTable and calls passTurn. Unlike the
 * action listener, it leaves the selection listener as it is.
 */
package talmelin.gamehd;

import archer.client.battle.GameTable;
import archer.client.board.ClickableSprite;
import archer.client.listeners.ClickListener;

final class BacayCloseListener implements ClickListener {
    BacayCloseListener(final BacayTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(ClickableSprite source) {
        GameTable tableScene = (GameTable)activity.gameSession;
        tableScene.passTurn();
    }

    final private BacayTableActivity activity;
}
