package archer.client.board;

import java.util.TimerTask;

/**
 * <p>
 * Counts the panel's clock down by one second each run, stopping at zero.
 * </p>
 */
public final class TimerTicker extends TimerTask {

    final TimerPanel panel;

    public TimerTicker(TimerPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void run() {
        // Stops at 0, so the clock never goes negative.
        if (panel.secondsLeft > 0) {
            panel.setSecondsLeft(panel.secondsLeft - 1);
        }
    }
}
