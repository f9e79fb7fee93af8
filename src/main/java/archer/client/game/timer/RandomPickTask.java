/*
 * Timer task that plays a step sound and highlights the current slot with a random slot 0–23 for
 * three runs. On the fourth run it highlights the real target, plays the stop sound, cancels
 * itself, then calls onPickFinished, clearPick and applyPick.
 */
package archer.client.game.timer;

import archer.client.board.SoundBank;

import java.util.Random;
import java.util.TimerTask;

public final class RandomPickTask extends TimerTask {
	final GameController controller;
	int picks = 0;

	public RandomPickTask(GameController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		SoundBank.step.play();
		picks++;
		int i = picks > 3 ? controller.target : new Random().nextInt(24);
		controller.highlightPair(true, controller.current, i);
		if (picks > 3) {
			SoundBank.stop.play();
			cancel();
			controller.onPickFinished();
			controller.clearPick();
			controller.applyPick();
		}
	}

}
