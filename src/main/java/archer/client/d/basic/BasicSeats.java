/*
 * Builds a BasicTile for each seated player and offers typed lookups; tileAt, currentSeat and
 * getSeat cast the base seat array or the active seat to BasicTile, relying on createPlayerSlot
 * having filled it.
 */
package archer.client.d.basic;

import archer.client.board.SeatAllocator;
import archer.client.board.TableSeat;
import archer.client.match.SeatPlayer;

public final class BasicSeats extends SeatAllocator {
    @Override
    protected final TableSeat createPlayerSlot(SeatPlayer player) {
        return new BasicTile(player);
    }

    public final BasicTile tileAt(int i) {
        return (BasicTile) this.seats[i];
    }

    public final BasicTile currentSeat() {
        return (BasicTile)super.getActiveSeat();
    }

    @Override
    public final TableSeat getSeat(int i) {
        return tileAt(i);
    }
}
