/*
 * Six-seat model that adds the table's bet figures and the best and focused seats to the shared
 * seat manager. Its phase, held in turnCount, moves through 2, 3 and 4 via setPhaseDealing,
 * setPhasePlaying and advanceIfReady. GameTableScreen writes its fields from messages and reads
 * seats back as SeatPanel.
 */
package archer.client.table2;

import archer.client.board.TableSeat;
import archer.client.match.SeatPlayer;

public final class TableModel extends archer.client.board.SeatManager {
	/** The table's bet, the pot, the best hand's seat and the seat in focus. */
	public int betUnit;
	public int totalBet;
	public int winnerSeat;
	public byte focusSeat;

	public TableModel() {
		// Six seats, as the table lays them out.
		super(6);
	}
	
	
    @Override
    public final TableSeat getSeat(int playerSeat)
    {
       return this.getSeatPanel(playerSeat);
    }
    
    @Override
    public final TableSeat getActiveSeat()
    {
       return this.getLeadPanel();
    }
    
    @Override
    public final void resetSeatManager()
    {
       super.resetSeatManager();
    }
 
 
	@Override
	protected final TableSeat createPlayerSlot(SeatPlayer player)
	{
		return new SeatPanel(player);
	}
    
		 
	public final void computeLayout()
	{
		// The total is the unit times the seated count; for example, a unit of 50 with 3 seated
		// gives 150.
		this.betUnit = getTotalTime();
		this.totalBet = this.betUnit * this.getSeatedCount();
	}

	public final void setPhaseDealing()
	{
		this.turnCount = 2;
	}

	public final void setPhasePlaying()
	{
		this.turnCount = 3;
	}

	public final void advanceIfReady()
	{
		// Seats that are empty, in state 2 or out of the round are skipped, and the first
		// remaining seat not yet pending stops the advance. With no eligible seat, the phase still
		// becomes 4.
		for (int seat = 0; seat < this.maxSeats; ++seat) {
			if (this.seats[seat] == null || this.seats[seat].state == 2)
				continue;
			if (!this.getSeatPanel(seat).isInRound())
				continue;
			if (!this.getSeatPanel(seat).getPending())
				return;
		}
		this.turnCount = 4;
	}

	public final void updateActiveSeat()
	{
		// A later seat replaces the current best only with a strictly higher handType, so ties
		// keep the earlier seat. For types 3, 5 and 5 at seats 0, 2 and 4, the result is seat 2.
		// With no eligible seat, -1 is stored.
		int track = -1;
		for (int i = 0; i < this.maxSeats; ++i) {
			if (this.seats[i] == null || this.seats[i].state == 2)
				continue;
			if (!this.getSeatPanel(i).isInRound())
				continue;
			if (track == -1)
				track = i;
			else if (this.getSeatPanel(i).matchesGroup(this.getSeatPanel(track)))
				track = i;
		}
		this.winnerSeat = track;
		this.focusSeat = (byte) track;
	}
	 
	
	public final SeatPanel getLeadPanel()
	{
	  TableSeat ts = super.getActiveSeat();
	  return ((ts == null)? null : (SeatPanel) ts);
	}
	 
	public final SeatPanel getSeatPanel(int seat)
	{
		return (SeatPanel) super.getSeat(seat);
	}
	
	
	 
}
