package archer.client.board;

import archer.client.listeners.ActionListener;
import archer.client.listeners.ClickListener;
import archer.client.utils.MessageUtils;

/**
 * <p>
 * Click handler for offering a draw. Otherwise shows a message
 * that a draw may only be offered on the player's own turn.
 * </p>
 */
final class DrawOfferListener implements ClickListener {

    final BoardScene board;

    DrawOfferListener(BoardScene activity) {
        this.board = activity;
    }

    @Override
    public final void onClick(ClickableSprite button) {
        if (board.getPlayerCount() == 2
                && board.getLocalPlayer().isMyTurn()) {
            // The offer goes through only when bonusSeconds equals localSide. Otherwise the
            // message is shown.
            if (board.getLocalPlayer().bonusSeconds == board.localSide) {
                ((ActionListener) board.view).showDrawRequestDialog();
            } else if (board.getPlayerCount() == 2 && board.getLocalPlayer().isMyTurn()) {
                MessageUtils.showMessage(GameResources.activity, "Bạn chỉ được đề nghị hòa khi đến lượt đi");
            }
        }
    }
}
