package archer.client.board;

/**
 * The turn marker of a card table: after each table message restart() brings the action buttons up
 * to date and, while a game runs (phase 2), highlights the seat whose turn it is and starts its
 * 30-second clock.
 */
public final class TurnTimer {

	private final TableScene scene;

	public TurnTimer(TableScene scene) {
		this.scene = scene;
	}

	public void restart() {
		scene.clearHighlights();
		SeatManager seats = scene.seatManager;
		if (scene.getPlayerCount() == 2 && !seats.isSeatEmpty(seats.turnState)) {
			scene.highlightActiveSeat();
		}
		scene.view.onReset();
	}

	public void stop() {
		scene.clearHighlights();
	}
}
