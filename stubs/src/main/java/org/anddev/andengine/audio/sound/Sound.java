// Stand-in for AndEngine's Sound (its obfuscated name is never spelled in the code, which reaches
// sounds through SoundBank's fields; it carries its readable name here). Nothing is audible.
package org.anddev.andengine.audio.sound;

public class Sound {

	/** play, under its obfuscated name */
	public void f() {
	}

	public void play() {
		f();
	}
}
