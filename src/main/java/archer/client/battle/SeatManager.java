package archer.client.battle;

import archer.client.board.TableSeat;
import archer.client.match.SeatPlayer;
import archer.client.utils.AppUtils;
import archer.common.SumHand;

/**
 * <p>
 * Seat manager for the six-seat card table: deals the local hand,
 * counts finished turns and settles the bets.
 * </p>
 */
public final class SeatManager extends archer.client.board.SeatManager {

    public int actionCount;

    public SeatManager() {
        // Six seats, matching the loops in GameTable.
        super(6);
    }

    @Override
    public final void resetSeatManager() {
        // Resetting actionCount makes settleBets wait for a full new round.
        actionCount = 0;
        turnCount = 1;
    }

    @Override
    public final void updateSeats() {
        super.updateSeats();
    }

    /**
     * <p>
     * Creates the seat object for a player.
     * </p>
     *
     * @param seatInfo metadata about the current seat
     * @return a new PlayerSeat for the player
     */
    @Override
    protected final TableSeat createPlayerSlot(SeatPlayer seatInfo) {
        return new PlayerSeat(seatInfo);
    }

    /**
     * <p>
     * Deals a hand to the local seat and moves to state 2.
     * </p>
     *
     * @param hand the cards for the local seat
     */
    public final void assignTiles(SumHand hand) {
        // The local seat index is narrowed to a byte.
        turnState = (byte) activeSeatIndex;
        // turnCount goes 2 when dealt, 3 when the turn ends, 100 when settled.
        turnCount = 2;
        getLocalSeat().setCards(hand);
    }

    /**
     * <p>
     * Ends the current local seat's turn.
     * </p>
     */
    public final void endTurn() {
        getLocalSeat().playPendingEffects();
        // Counts toward the seatedCount threshold in settleBets.
        actionCount++;
        turnCount = 3;
    }

    /**
     * <p>
     * Once every seated player has acted, settles each seat against the
     * dealer seat: a winner gets 95% of its stake, a loser pays its stake,
     * and the dealer takes the balance, never losing more than it has.
     * </p>
     *
     * @return whether the bets were settled
     */
    public final boolean settleBets() {
        // Example: with 4 seated, nothing is settled or changed until the 4th action.
        if (actionCount < seatedCount) {
            return false;
        }
        int cumVal = 0;
        PlayerSeat temp = findHumanSeat();
        for (int slot = 0; slot < maxSeats; slot++) {
            if (seats[slot] != null && seats[slot].state == 1) {
                int diff;
                if (getSeatByIndex(slot).matchesTiles(temp)) {
                    int earn = getSeatByIndex(slot).getEnergy();
                    // Example: a 1000 stake wins 950, and the other seat is charged the full 1000.
                    // A loser pays 1000, and the other seat gets 950. The int cast truncates, so
                    // 15 pays 14.
                    diff = (int) (earn * 0.95f);
                    cumVal -= (getSeatByIndex(slot).getEnergy());
                } else {
                    diff = -getSeatByIndex(slot).getEnergy();
                    cumVal += (int) (getSeatByIndex(slot).getEnergy() * 0.95f);
                }
                getSeatByIndex(slot).addMoney(diff);
                // A result of zero shows as a win.
                if (diff >= 0) {
                    getSeatByIndex(slot).showWinBadge();
                    getSeatByIndex(slot).showMessage("+" + AppUtils.formatWithCommas(diff) + " $");
                } else {
                    getSeatByIndex(slot).showLossBadge();
                    getSeatByIndex(slot).showMessage(AppUtils.formatWithCommas(diff) + " $");
                }
            }
        }
        // Example: with 500 money and a balance of -1200, only -500 is applied.
        if (-cumVal > temp.getMoney()) {
            cumVal = -temp.getMoney();
        }
        temp.addMoney(cumVal);
        // A zero balance shows no message.
        if (cumVal > 0) {
            temp.showMessage("+" + AppUtils.formatWithCommas(cumVal) + " $");
        } else if (cumVal < 0) {
            temp.showMessage(AppUtils.formatWithCommas(cumVal) + " $");
        }
        // 100 marks the round as settled. isPlaying treats it as not playing.
        turnCount = 100;
        return true;
    }

    /**
     * <p>
     * Returns the seat representing the local player.
     * </p>
     *
     * @return the local player's seat, or null
     */
    public final PlayerSeat getLocalSeat() {
        TableSeat seat = super.getActiveSeat();
        return seat == null ? null : (PlayerSeat) seat;
    }

    public final PlayerSeat getSeatByIndex(int i) {
        return (PlayerSeat) super.getSeat(i);
    }

    public final PlayerSeat findHumanSeat() {
        for (int i = 0; i < maxSeats; i++) {
            // Returns the first seat in state 0, or null if there is none.
            if (seats[i] == null || seats[i].state != 0) {
                continue;
            }
            return getSeatByIndex(i);
        }
        return null;
    }

    /**
     * Routes base-class lookups to the PlayerSeat versions.
     */
    @Override
    public final TableSeat getSeat(int i) {
        return getSeatByIndex(i);
    }

    @Override
    public final TableSeat getActiveSeat() {
        return getLocalSeat();
    }
}
