// Stand-in for AndEngine's Sound (its obfuscated name is never spelled in the code, which reaches
// sounds through the project's SoundBank fields; it carries its readable name here). Silent: make
// one with new Sound().
package org.anddev.andengine.audio.sound;

public class Sound {

	/** play, under its obfuscated name */
	public void f() {
	}

	public void play() {
		f();
	}
}
