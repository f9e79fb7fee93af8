package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.d.scene.TableScene;
import archer.client.listeners.ClickListener;

final class TlmnSecondActionListener implements ClickListener {
    TlmnSecondActionListener(final TLMNTableActivity activity){
        this.activity = activity;
    }

    /**
     * Hides the seat holder, then passes through the static TableScene.skipTurn call rather than
     * the controller instance.
     */
    @Override
    public void onClick(ClickableSprite source) {
        activity.gameSession.selectionListener.hide();
        archer.client.board.TableScene tableScene = activity.gameSession;
        TableScene.skipTurn();
    }

    final private TLMNTableActivity activity;
}
