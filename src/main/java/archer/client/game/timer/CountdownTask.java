/*
 * Countdown tick. When the controller clock reaches zero, it sets XengState.status to 1, cancels
 * itself and calls finishCountdown. Otherwise it plays a tick and steps three clocks by the same
 * amount. That amount is stepAbove while remaining exceeds stepThreshold and stepBelow after that.
 */
package archer.client.game.timer;

import archer.client.board.SoundBank;
import org.game.net.client.GameClient;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
	final GameController controller;
	
	public CountdownTask(GameController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		if(controller.clock.remaining<=0){
			XengState.status = 1;
			cancel();
			controller.finishCountdown();
		}else{
			SoundBank.tick.play();
			if(controller.clock.remaining> GameController.stepThreshold){
				controller.clock.step(GameController.stepAbove);
				controller.clockText.step(GameController.stepAbove);
				GameClient.getInstance().getClock().step(GameController.stepAbove);
			}else{
				controller.clock.step(GameController.stepBelow);
				controller.clockText.step(GameController.stepBelow);
				GameClient.getInstance().getClock().step(GameController.stepBelow);
			}
		}
	}

}
