/*
 * Timer task that toggles either the current slot's selection or the current-target pair highlight
 * on each run. On the sixth run it cancels itself and calls onBlinkFinished, prepareRound and
 * startRound in that order.
 */
package archer.client.game.timer;

import java.util.TimerTask;

public final class AlternateTask extends TimerTask {
	boolean on = false;
	int count;
	final GameController controller;

	public AlternateTask(GameController controller) {
		count = 0;
		this.controller = controller;
	}

	@Override
	public final void run() {
		if (controller.target < 0)
			controller.select(controller.current, on);
		else
			controller.highlightPair(on, controller.current, controller.target);
		on = !on;
		count++;
		if (count > 5) {
			cancel();
			controller.onBlinkFinished();
			controller.prepareRound();
			controller.startRound();
		}
	}

}
