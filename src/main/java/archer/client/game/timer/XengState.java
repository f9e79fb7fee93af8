package archer.client.game.timer;

import archer.client.board.SoundBank;
import talmelin.gamehd.XengClientActivity;

/**
 * The slot machine's state shared by its screen, its scene and the timer tasks. status is 1 while
 * the machine waits for a spin and 0 while a spin runs; mode is 1 once the screen is left.
 */
public final class XengState {
	public static XengClientActivity activity;
	public static int mode;
	public static int status;

	private XengState() {
	}

	public static void init(XengClientActivity activity) {
		XengState.activity = activity;
		mode = 0;
		status = 1;
		SoundBank.load(activity);
	}
}
