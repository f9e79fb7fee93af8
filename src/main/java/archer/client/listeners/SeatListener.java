/*
 * Combines ScoreListener and ErrorListener, which both lead back to BaseView, and adds callbacks
 * for seat status, readiness, layout and state.
 */
package archer.client.listeners;

import archer.client.match.Seat;

import java.util.List;

public interface SeatListener extends ScoreListener, ErrorListener {
    void setStatus(byte status);

    void setReady(byte index, boolean ready);

    void showSeats(int count, List<Seat> seats);

    /**
     * Places one seat by index at x and y, together with its seatPos and a ready flag.
     */
    void showSeat(int index, int x, int y, int seatPos, boolean ready);

    void updateSeatState(int index, int state);
}
