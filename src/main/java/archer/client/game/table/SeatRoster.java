/*
 * Six-seat manager whose seats are all SeatView objects, with role 0 marking the dealer and role 1
 * a player in the hand. It picks the dealer seat to start turns, settles stakes between the dealer
 * and players, and reports when every player has been dealt. TableScreen drives it and reads
 * turnState and the downcast seat getters.
 */
package archer.client.game.table;

import archer.client.board.SeatManager;
import archer.client.board.TableSeat;
import archer.client.match.SeatPlayer;

public final class SeatRoster extends SeatManager {
	
	public SeatRoster() {
		super(6);
	}
	
	/**
	 * Sets turnState to the first occupied seat with role 0, or to -1 if there is none, before
	 * advanceTurn. The turn therefore starts from the dealer.
	 */
	public final void selectEmptySeat(){
		turnCount = 2;
		byte closedSeat =-1;
		for(byte b =0;b< maxSeats;b++){
			if(seats[b] == null) continue;
			if(getSeat3(b).role == 0){
				closedSeat = b;break;
			}
		}
		turnState =closedSeat;
		this.advanceTurn();
	}
	
	/**
	 * Dealer seats and seats out of the hand (role 2) are ignored. Any role-1 seat not yet dealt
	 * returns false at once. Only when all are dealt is turnCount set to 100.
	 */
	public final boolean allSeatsReady2() {
		for (int i = 0; i < maxSeats; i++) {
			if (isSeatEmpty(i)) continue;
			if (getSeat3(i).role != 1) continue;
			if (!getSeat3(i).dealt) return false;
		}
		turnCount = 100;
		return true;
	}
	
	/**
	 * The stake comes from getTotalTime after resetSeatTimers: losers pay the full total and
	 * winners get 95% truncated. For example, a total of 100 gives loses -100 and winnings 95. If
	 * the indexed seat is the dealer, each role-1 seat wins and the dealer loses once per such
	 * seat. Otherwise the dealer wins and the indexed seat loses.
	 */
	public final void payout(int index) {
		SeatView player = getSeat3(index);
		SeatView love = findOpenSeat();
		resetSeatTimers();
		int loses = -getTotalTime();
		int winnings = (int) (0.95f*getTotalTime());
		if(player.isDealer()){
			for (int i = 0; i < maxSeats; i++) {
				if (isSeatEmpty(i)) continue;
				if (getSeat3(i).role != 1) continue;
				love.applyChange(loses);
				getSeat3(i).applyChange(winnings);
				getSeat3(i).dealt = true;
			}
		}else{
			love.applyChange(winnings);
			player.applyChange(loses);	
			player.dealt = true;
		}
		
		
	}

	// Downcast from Seats
	public final SeatView getSeat3(int index) {
		return (SeatView) super.getSeat(index);
	}
	
	public final SeatView getCurrentSeat() {
		TableSeat x = super.getActiveSeat();
		return x == null ? null : (SeatView) x;
	}
	
	/**
	 * Returns the dealer seat, or null when there is none. payout and TableScreen call methods on
	 * the result without a null check.
	 */
	public final SeatView findOpenSeat() {
		for (int i = 0; i < maxSeats; i++) {
			if (seats[i] == null) continue;
			if (getSeat3(i).role == 0) return getSeat3(i);
		}
		return null;
	}
	
	public final SeatView getMySeat() {
		return (SeatView) super.getLastSeat();
	}

	// Overrided Functions
	@Override
	public final void resetSeatManager() {
		turnCount = 1;
	}
	
	@Override
	public final void updateSeats() {
		super.updateSeats();
	}

	@Override
	protected final TableSeat createPlayerSlot(SeatPlayer player) {
		SeatView seat = new SeatView(player);
		// Set after SeatView's constructor, from the seat the player was listed with.
		seat.seatIndex = (byte) player.getSeat();
		return seat;
	}

	@Override
	public final TableSeat getActiveSeat() {
		return this.getCurrentSeat();
	}

	@Override
	public final TableSeat getSeat(int index) {
		return this.getSeat3(index);
	}

}
