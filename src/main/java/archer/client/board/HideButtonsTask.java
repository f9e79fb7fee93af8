package archer.client.board;

import java.util.TimerTask;

/**
 * <p>
 * Hides the board's two overlay sprites when run.
 * </p>
 */
final class HideButtonsTask extends TimerTask {

    final BoardScene board;

    HideButtonsTask(BoardScene activity) {
        this.board = activity;
    }

    @Override
    public final void run() {
        // Both overlays are hidden together in the same run.
        board.darkOverlay.c(false);
        board.lightOverlay.c(false);
    }
}
