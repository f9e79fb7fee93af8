package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.game.core.TableScene;
import archer.client.game.tlmn.TLMNTableScene;
import archer.client.listeners.ClickListener;

final class TlmnSecondActionListener implements ClickListener {
    TlmnSecondActionListener(final TLMNTableActivity activity){
        this.activity = activity;
    }

    /**
     * Hides the seat holder, then shuffles through the static TLMNTableScene call rather than the
     * controller instance.
     */
    @Override
    public void onClick(ClickableSprite source) {
        activity.tableController.seatHolder.hide();
        TableScene tableScene = activity.tableController;
        TLMNTableScene.shuffleDeck();
    }

    final private TLMNTableActivity activity;
}
