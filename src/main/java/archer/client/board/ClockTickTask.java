package archer.client.board;

import java.util.TimerTask;

/**
 * Advances the board's selector frame by a fixed step on each run.
 */
public final class ClockTickTask extends TimerTask {

    final BoardScene board;

    public ClockTickTask(BoardScene board) {
        super();
        this.board = board;
    }

    @Override
    public final void run() {
        // Each run adds borderWidth to the current value, so the change grows with the number of
        // runs.
        board.selectorFrame.b(board.selectorFrame.T() + BoardScene.borderWidth);
    }
}
