/*
 * Click handler that casts the activity's game session to GameTable, hides its selection listener,
 * then calls balanceEnergy. A session of another type makes the cast throw.
 */
package talmelin.gamehd;

import archer.client.battle.GameTable;
import archer.client.board.ClickableSprite;
import archer.client.listeners.ClickListener;

final class BacayActionListener implements ClickListener {
    BacayActionListener(final BacayTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(ClickableSprite source) {
        GameTable tableScene = (GameTable)activity.gameSession;
        tableScene.selectionListener.hide();
        tableScene.balanceEnergy();
    }

    final private BacayTableActivity activity;
}
