package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.d.scene.TableScene;
import archer.client.listeners.ClickListener;

final class TlmnActionClickListener implements ClickListener {
    TlmnActionClickListener(final TLMNTableActivity activity){
        this.activity = activity;
    }

    /**
     * Hides the seat holder before playing the selected cards; the controller must be a
     * d.scene.TableScene or the cast throws.
     */
    @Override
    public void onClick(ClickableSprite source) {
        TableScene tableScene = (TableScene) activity.gameSession;
        tableScene.selectionListener.hide();
        tableScene.playSelectedCards();
    }

    final private TLMNTableActivity activity;
}
