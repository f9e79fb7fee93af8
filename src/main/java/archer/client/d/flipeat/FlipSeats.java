package archer.client.d.flipeat;

import archer.client.board.SeatAllocator;
import archer.client.board.TableSeat;
import archer.client.match.InputStream2;

public final class FlipSeats extends SeatAllocator {
    @Override
    protected final TableSeat createSeat(InputStream2 in) {
        return new FlipTile(in);
    }

    public final FlipTile tileAt(int i) {
        return (FlipTile) this.seats[i];
    }

    public final FlipTile currentSeat() {
        return (FlipTile)super.getCurrentSeat();
    }

    @Override
    public final TableSeat seatAt(int i) {
        return this.tileAt(i);
    }
}
