// Stand-in for AndEngine's MusicManager, which the code reaches only through Engine.e() and so
// never names (it carries its readable name here). Nothing is audible: it keeps the master volume.
package org.anddev.andengine.audio.music;

public class MusicManager {

	private volatile float masterVolume = 1.0F;

	/** setMasterVolume */
	public void a(float volume) {
		masterVolume = volume;
	}

	public float getMasterVolume() {
		return masterVolume;
	}
}
