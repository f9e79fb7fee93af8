package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.game.tlmn.TLMNTableScene;
import archer.client.listeners.ClickListener;

final class TlmnActionClickListener implements ClickListener {
    TlmnActionClickListener(final TLMNTableActivity activity){
        this.activity = activity;
    }

    /**
     * Hides the seat holder before settling the selection; the controller must be a TLMNTableScene
     * or the cast throws.
     */
    @Override
    public void onClick(ClickableSprite source) {
        TLMNTableScene tableScene = (TLMNTableScene) activity.tableController;
        tableScene.seatHolder.hide();
        tableScene.settleSelection();
    }

    final private TLMNTableActivity activity;
}
