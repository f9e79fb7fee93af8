package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.game.xito.XitoTableScene;
import archer.client.listeners.ClickListener;

final class XitoTableActionListener implements ClickListener {
    XitoTableActionListener(final XitoTableActivity activity){
        this.activity = activity;
    }

    /**
     * Hides the seat holder before submitting the turn; the controller must be a XitoTableScene.
     */
    @Override
    public void onClick(ClickableSprite source) {
        activity.tableController.seatHolder.hide();
        ((XitoTableScene) activity.tableController).submitTurn();
    }

    final private XitoTableActivity activity;
}
