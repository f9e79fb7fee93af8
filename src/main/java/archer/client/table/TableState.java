package archer.client.table;

import archer.client.board.TableSeat;
import archer.client.match.SeatPlayer;
import archer.common.CardList2;

/**
 * Seat list for the table. It adds the dealer seat and the shared table cards.
 */
public final class TableState extends archer.client.board.SeatManager {
    public int dealer;
    /** The blinds, the seat in turn, the seat the deal goes round from and the rows in the round. */
    public int smallBet;
    public int bigBet;
    public int turn;
    public int cursor;
    public int rowCount;

    public TableState() {
        // Six seats, as the table lays them out.
        super(6);
    }
    public CardList2 tableCards;
    
    @Override
    public final TableSeat getSeat(int logicalIndex) {
        return this.getRowAtIndex(logicalIndex);
    }

    @Override
    public final TableSeat getActiveSeat() {
        return this.getMainRow();
    }
    
    @Override
    public final void resetSeatManager() {
        super.resetSeatManager();
    	// Every reset starts a fresh, empty table card set.
    	this.tableCards = new CardList2();
    }    

    @Override
    public final void updateSeats() {
        super.updateSeats();
    }

    @Override
    protected final TableSeat createPlayerSlot(SeatPlayer player) {
        return new CardRow(player);
    }
    
    public final void resetBoards() {
        for (int i = 0; i < this.maxSeats; i++) {
            if (this.seats[i] != null) {
                // Only active seats get their board value set to zero.
                if (this.getRowAtIndex(i).isActive()) {
                    this.getRowAtIndex(i).board.setValue(0);
                }
            }
        }
    }

    public final void resetRowCount() {
        // Fixed at three, matching the table's player count.
        this.rowCount = 3;
    }
    
    public final CardRow getCurrentRow() {
        return (CardRow) super.getSeat(this.cursor);
    }

    public final CardRow getMainRow() {
        TableSeat row = super.getActiveSeat();
        if (row == null)
            return null;
        else
            return (CardRow) row;
    }

    public final CardRow getRowAtIndex(int i) {
        return (CardRow) super.getSeat(i);
    }

    /** The cursor goes on to the next seat in the game. */
    public final void moveNext() {
        this.cursor = nextSeatIndex(this.cursor);
    }
}
