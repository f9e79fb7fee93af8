package archer.client.table;

import archer.client.board.BaseRow;
import archer.client.board.BaseSeatList;
import archer.client.board.TableSeat;
import archer.client.match.PlayerData;
import archer.common.CardList2;

/**
 * Seat list for the table. It adds the dealer seat and the shared table cards.
 */
public final class TableState extends BaseSeatList {
    public int dealer;
    public CardList2 tableCards;
    
    @Override
    public final BaseRow getRowAt(int logicalIndex) {
        return this.getRowAtIndex(logicalIndex);
    }

    @Override
    public final TableSeat getMainSeat() {
        return this.getMainRow();
    }
    
    @Override
    public final void reset() {
        super.reset();
    	// Every reset starts a fresh, empty table card set.
    	this.tableCards = new CardList2();
    }    

    @Override
    public final void clear() {
        super.clear();
    }

    @Override
    protected final TableSeat createRow(PlayerData source) {
        return new CardRow(source);
    }
    
    public final void resetBoards() {
        for (int i = 0; i < this.seatCount; i++) {
            if (this.seats[i] != null) {
                // Only active seats get their board value set to zero.
                if (this.seats[i].isActive()) {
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
        return (CardRow) super.getCurrentSeat();
    }

    public final CardRow getMainRow() {
        TableSeat row = super.getMainSeat();
        if (row == null)
            return null;
        else
            return (CardRow) row;
    }

    public final CardRow getRowAtIndex(int i) {
        return (CardRow) super.getRowAt(i);
    }
}
