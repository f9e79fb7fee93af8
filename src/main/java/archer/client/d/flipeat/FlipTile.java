/*
 * The TimerPanel type that FlipSeats builds for every seat; each override only calls the
 * superclass method, so reset, readiness, entity attaching and message and opponent layout behave
 * exactly as in TimerPanel.
 */
package archer.client.d.flipeat;

import archer.client.board.TimerPanel;
import archer.client.match.SeatPlayer;

public final class FlipTile extends TimerPanel {
    public FlipTile(SeatPlayer player) {
        super(player);
    }

    @Override
    public final void reset() {
        super.reset();
    }

    @Override
    public final boolean isReady() {
        return super.isReady();
    }

    @Override
    public final void attachEntity(org.anddev.andengine.d.c.b entity) {
        super.attachEntity(entity);
    }

    @Override
    protected final void showNextMessage() {
        super.showNextMessage();
    }

    @Override
    protected final void layoutOpponent() {
        super.layoutOpponent();
    }
}
