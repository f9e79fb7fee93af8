package archer.client.d.melds;

import archer.client.board.BaseRow;
import archer.client.board.BaseSeatList;
import archer.client.board.TableSeat;
import archer.client.match.InputStream2;

public final class MeldSeats extends BaseSeatList {
    public int handSize;

    @Override
    protected final TableSeat createSeat(InputStream2 in) {
        return new MeldPile(in);
    }

    /**
     * Width is slot count times spacing, e.g. 4 slots at spacing 50 give 200; slot goes into
     * handSize, startX and startY alike.
     */
    public final void setHand(int slot) {
        this.slotCount = this.countSlots();
        this.slotWidth = this.slotCount * this.slotSpacing;
        this.handSize = slot;
        this.startX = slot;
        this.startY = slot;
    }

    public final MeldPile rowAt(int i) {
        return (MeldPile)super.getRow(i);
    }

    /**
     * MeldGame.applyHand sets state 3 after a hand is dealt.
     */
    public final void markDone() {
        this.state = 3;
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
    public final BaseRow getRow(int i) {
        return this.rowAt(i);
    }

    @Override
    public final TableSeat getActiveSeat() {
        return this.currentRow();
    }

    @Override
    public final void reset() {
        super.reset();
    }

    @Override
    public final void layoutSlots() {
        super.layoutSlots();
    }
}
