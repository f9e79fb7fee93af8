package archer.client.board;

import java.util.TimerTask;

/**
 * <p>
 * Hides the board's warning mark when run.
 * </p>
 */
final class HideIndicatorTask extends TimerTask {

    final BoardScene hall;

    HideIndicatorTask(BoardScene hall) {
        super();
        this.hall = hall;
    }

    @Override
    public final void run() {
        // Only the warning mark is hidden.
        hall.warningMark.c(false);
    }
}
