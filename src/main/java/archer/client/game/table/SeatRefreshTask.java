/*
 * Runnable that SeatView.detach hands to the scene, so the two scene calls on the seat's chip
 * button run when the scene executes the task rather than inline.
 */
package archer.client.game.table;

final class SeatRefreshTask implements Runnable {
	
	final SeatView seat;
	
	SeatRefreshTask(SeatView seatView) {
		this.seat = seatView;
	}

	@Override
	public final void run() {
		seat.scene.c(seat.chipButton);
		seat.scene.b((org.anddev.andengine.d.c.e) seat.chipButton);
	}

}
