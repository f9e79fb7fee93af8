/*
 * Timer task that sets the current slot, and the target when it is non-negative, to the same
 * highlight state on each run. It then flips that state, starting unlit.
 */
package archer.client.game.timer;

import java.util.TimerTask;

public final class BlinkTask extends TimerTask {
	boolean lit = false;
	final GameController controller;
	
	public BlinkTask(GameController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.slots[controller.current].setHighlighted(lit);
		if(controller.target >= 0)controller.slots[controller.target].setHighlighted(lit);
		lit = !lit;
	}

}
