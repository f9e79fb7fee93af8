/*
 * One shared instance holds the volume, while load fills the static sounds and the activity.
 * setVolume and load both go through refreshVolume, which does nothing until load has stored an
 * activity.
 */
package archer.client.board;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The table sounds, shared by every table screen. They are made once, when GameResources loads a
 * table screen; the volume goes to the engine's sound manager.
 */
public final class SoundBank {

	public static SoundBank instance = new SoundBank();

	public static Sound alertSound;
	public static Sound bombSound;
	public static Sound captureSound;
	public static Sound clickSound;
	public static Sound joinSound;
	public static Sound messageSound;
	public static Sound myTurnSound;
	public static Sound noCaptureSound;
	public static Sound opponentTurnSound;
	public static Sound specialSound;
	public static Sound step;
	public static Sound stop;
	public static Sound tick;
	public static Sound takeSound;

	private static BaseGameActivity activity;
	/**
	 * Kept on the shared instance, so a volume set before load is applied when load calls
	 * refreshVolume.
	 */
	private float volume = 1.0F;

	private SoundBank() {
	}

	public static SoundBank getInstance() {
		return instance;
	}

	public static void load(BaseGameActivity activity) {
		SoundBank.activity = activity;
		// alertSound stands for the whole set: only the first load creates sounds, and later loads
		// keep them but store the new activity.
		if (alertSound == null) {
			alertSound = new Sound();
			bombSound = new Sound();
			captureSound = new Sound();
			clickSound = new Sound();
			joinSound = new Sound();
			messageSound = new Sound();
			myTurnSound = new Sound();
			noCaptureSound = new Sound();
			opponentTurnSound = new Sound();
			specialSound = new Sound();
			step = new Sound();
			stop = new Sound();
			tick = new Sound();
			takeSound = new Sound();
		}
		instance.refreshVolume();
	}

	public void setVolume(float volume) {
		this.volume = volume;
		refreshVolume();
	}

	public void refreshVolume() {
		if (activity != null) {
			activity.O().d().a(volume);
		}
	}

	public void playTakeSound() {
		// Needs load to have run first; until then takeSound is null.
		takeSound.f();
	}
}
