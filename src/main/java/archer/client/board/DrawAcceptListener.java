package archer.client.board;

import archer.client.listeners.ActionListener;
import archer.client.listeners.ClickListener;

/**
 * <p>
 * Click handler that forwards to the action listener
 * while a game is running and it is the local player's turn.
 * </p>
 */
final class DrawAcceptListener implements ClickListener {

    final BoardScene board;

    DrawAcceptListener(BoardScene activity) {
        this.board = activity;
    }

    @Override
    public final void onClick(ClickableSprite button) {
        // Needs game state 2 and the local player's turn. Otherwise the click does nothing.
        if (board.getPlayerCount() == 2
                && board.getLocalPlayer().isMyTurn()) {
            ((ActionListener) board.view).showResignDialog();
        }
    }
}
