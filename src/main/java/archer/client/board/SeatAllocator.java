package archer.client.board;

import archer.client.match.SeatPlayer;
import java.util.List;
import org.game.net.client.GameClient;

/**
 * <p>
 * Seat manager for a two-sided board with up to 20 seats.
 * Players get one of the two sides, spectators none.
 * </p>
 */
public abstract class SeatAllocator extends SeatManager {

    public SeatAllocator() {
        // Twenty seats: two player sides, and the rest for spectators.
        super(20);
    }

    /**
     * <p>
     * Finds the local player in the list by user name
     * and remembers its seat.
     * </p>
     *
     * @param parties list of player descriptors for the current session
     * @return true if the local player was found
     */
    @Override
    public final boolean assignSeats(List<SeatPlayer> parties) {
        for (SeatPlayer p : parties) {
            // Names are compared ignoring case. The first match wins.
            String playerName = GameClient.getInstance().getPlayer().getName();
            if (p.getName().equalsIgnoreCase(playerName)) {
                activeSeatIndex = p.getSlot();
                return true;
            }
        }
        return false;
    }

    @Override
    public final int findSeatIndexById(int userId) {
        // Compares the argument with each seat's slot field and returns the array index, or -1.
        for (int i = 0; i < maxSeats; i++) {
            if (seats[i] != null && seats[i].slot == userId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * <p>
     * Returns the first of the two sides that no seat occupies.
     * </p>
     *
     * @return the free side, or -1 if both are taken
     */
    public final int nextFreeSlot() {
        // A true entry marks a side as taken. Slots outside 0..1, such as spectators, are ignored.
        boolean[] available = new boolean[2];
        for (int i = 0; i < maxSeats; i++) {
            if (seats[i] != null && seats[i].slot >= 0 && seats[i].slot < 2) {
                available[seats[i].slot] = true;
            }
        }
        for (int i = 0; i < 2; i++) {
            if (!available[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * <p>
     * Creates the seat for a joining player if its slot is valid and empty,
     * and lays it out on a free side, or off the board for spectators.
     * </p>
     *
     * @param scene the table scene
     * @param info player metadata for the joining player
     * @return the new seat, or null if the slot can't be used
     */
    @Override
    public final TableSeat addSeat(TableScene scene, SeatPlayer info) {
        int seatId = info.getSlot();
        if (!(seatId < maxSeats && isSeatEmpty(seatId))) {
            return null;
        }
        TableSeat thisSeat = createPlayerSlot(info);
        // Laid out before being stored, so nextFreeSlot does not count this seat. If both sides
        // are taken, -1 puts it off the board.
        thisSeat.placeAt(info.spectator ? -1 : nextFreeSlot());
        seats[seatId] = thisSeat;
        recountSeated();
        return thisSeat;
    }

    /**
     * <p>
     * Returns false while any seated player on a side is still in state 2.
     * </p>
     *
     * @return true if all players are ready to proceed
     */
    @Override
    public final boolean allSeatsReady() {
        for (int c = 0; c < maxSeats; c++) {
            // Seats with a negative slot never block readiness.
            if (seats[c] != null && seats[c].state == 2 && seats[c].slot >= 0) {
                return false;
            }
        }
        return true;
    }
}
