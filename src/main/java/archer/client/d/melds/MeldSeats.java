package archer.client.d.melds;

import archer.client.board.TableSeat;
import archer.client.match.SeatPlayer;

public final class MeldSeats extends archer.client.board.SeatManager {
    public int handSize;
    /** The players in the round, the pot, the dealer's seat and the seat in turn. */
    public int slotCount;
    public int slotWidth;
    public int startX;
    public int startY;

    public MeldSeats() {
        // Six seats, as MeldGame lays them out.
        super(6);
    }

    @Override
    protected final TableSeat createPlayerSlot(SeatPlayer player) {
        return new MeldPile(player);
    }

    /**
     * The pot is the seats in the round times the table's stake (getTotalTime), e.g. 4 seats at a
     * stake of 50 give 200; slot goes into handSize, startX and startY alike.
     */
    public final void setHand(int slot) {
        this.slotCount = this.getSeatedCount();
        this.slotWidth = this.slotCount * this.getTotalTime();
        this.handSize = slot;
        this.startX = slot;
        this.startY = slot;
    }

    public final MeldPile rowAt(int i) {
        return (MeldPile)super.getSeat(i);
    }

    /**
     * MeldGame.applyHand sets turn count 3 after a hand is dealt.
     */
    public final void markDone() {
        this.turnCount = 3;
    }

    /**
     * Returns null when there is no active seat; the cast holds for seats built by createSeat.
     */
    public final MeldPile currentRow() {
        TableSeat seat = super.getActiveSeat();
        if (seat == null) {
            return null;
        }
        return (MeldPile)seat;
    }

    @Override
    public final TableSeat getSeat(int i) {
        return this.rowAt(i);
    }

    @Override
    public final TableSeat getActiveSeat() {
        return this.currentRow();
    }

    @Override
    public final void resetSeatManager() {
        super.resetSeatManager();
    }

    @Override
    public final void updateSeats() {
        super.updateSeats();
    }
}
