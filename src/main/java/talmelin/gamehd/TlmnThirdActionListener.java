package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.d.scene.TableScene;
import archer.client.listeners.ClickListener;

final class TlmnThirdActionListener implements ClickListener {
    TlmnThirdActionListener(final TLMNTableActivity activity){
        this.activity = activity;
    }

    /**
     * Unlike the sibling listeners, this leaves the seat holder visible; the controller must be a
     * d.scene.TableScene.
     */
    @Override
    public void onClick(ClickableSprite source) {
        TableScene tableScene = (TableScene) activity.gameSession;
        tableScene.selectSuggestedCards();
    }

    final private TLMNTableActivity activity;
}
