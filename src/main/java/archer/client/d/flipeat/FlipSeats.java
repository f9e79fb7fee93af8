/*
 * Builds a FlipTile for each seated player and offers typed lookups; tileAt, currentSeat and
 * getSeat cast the base seat array or the active seat to FlipTile, relying on createPlayerSlot
 * having filled it.
 */
package archer.client.d.flipeat;

import archer.client.board.SeatAllocator;
import archer.client.board.TableSeat;
import archer.client.match.SeatPlayer;

public final class FlipSeats extends SeatAllocator {
    @Override
    protected final TableSeat createPlayerSlot(SeatPlayer player) {
        return new FlipTile(player);
    }

    public final FlipTile tileAt(int i) {
        return (FlipTile) this.seats[i];
    }

    public final FlipTile currentSeat() {
        return (FlipTile)super.getActiveSeat();
    }

    @Override
    public final TableSeat getSeat(int i) {
        return this.tileAt(i);
    }
}
