/*
 * Spin timer that advances the selected slot by one each time countdown runs out. Each newly
 * selected slot stays lit for ten runs. When totalSteps moves are done, it cancels itself and
 * reports through onSpinStopped, then onRoundEnded.
 */
package archer.client.game.timer;

import archer.client.board.SoundBank;

import java.util.TimerTask;

public final class RoundTask extends TimerTask {
	final GameController controller;
	public int[] highlightTimers = new int[GameController.slotCount];
	public int countdown;
	public int steps;
	public int interval;
	public int totalSteps;

	public RoundTask(GameController controller, int totalSteps) {
		this.totalSteps = totalSteps;
		this.controller = controller;
		reset();
	}

	private void reset() {
		for (int i = 0; i < GameController.slotCount; i++)
			highlightTimers[i] = 0;
		steps = 0;
		interval = countdown = GameController.startDelay;
	}

	@Override
	public final void run() {
		// The gap shrinks at the start and grows by 2 near the end. With startDelay 4 and
		// totalSteps 20, the gaps run 3, 2, 1, then 1 through step 16, then 3, 5, 7, 9 for steps
		// 17 to 20.
		countdown--;
		if (countdown <= 0) {
			if (steps >= totalSteps) {
				cancel();
				controller.onSpinStopped();
				controller.onRoundEnded();
				return;
			}
			SoundBank.step.play();
			controller.select((controller.current + 1) % GameController.slotCount, true);
			highlightTimers[controller.current] = 10;// keep the new slot lit for 10 ticks
			steps++;
			// slow start and slow finish
			if (steps < GameController.startDelay)
				countdown = interval = GameController.startDelay - steps;
			else if(steps> totalSteps -GameController.startDelay)
				countdown = interval += 2;
			else
				countdown = interval;
		}
		
		// Every timer drops by one each run, and a slot stays lit while its timer is positive.
		// Expired slots go dark unless they are the current selection.
		for (int i = 0; i < GameController.slotCount; i++) {
			highlightTimers[i]--;
			if (highlightTimers[i] > 0)
				controller.slots[i].setHighlighted(true);
			else if(i!= controller.current)controller.slots[i].setHighlighted(false);
		}
	}

}
