package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.game.tlmn.TLMNTableScene;
import archer.client.listeners.ClickListener;

final class TlmnThirdActionListener implements ClickListener {
    TlmnThirdActionListener(final TLMNTableActivity activity){
        this.activity = activity;
    }

    /**
     * Unlike the sibling listeners, this leaves the seat holder visible; the controller must be a
     * TLMNTableScene.
     */
    @Override
    public void onClick(ClickableSprite source) {
        TLMNTableScene tableScene = (TLMNTableScene) activity.tableController;
        tableScene.refreshSelection();
    }

    final private TLMNTableActivity activity;
}
