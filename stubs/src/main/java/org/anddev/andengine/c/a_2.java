// Stand-in for AndEngine's Engine (obfuscated as org.anddev.andengine.c.a_2): no renderer. It keeps
// the current scene, the engine's update handlers and the runnables posted to the update thread,
// and runs them in onUpdate(float), AndEngine's frame step. start() ticks that step on the main
// looper (first frame at once, then every FRAME_MILLIS); tests may call onUpdate directly.
package org.anddev.andengine.c;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.handler.UpdateQueue;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class a_2 {

	public static final long FRAME_MILLIS = 33;

	private final org.anddev.andengine.c.c.a_2 options;
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final SoundManager soundManager = new SoundManager();
	private final MusicManager musicManager = new MusicManager();
	private final UpdateQueue updates = new UpdateQueue();
	private volatile org.anddev.andengine.d.c.b scene;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean running;
	private long lastTick;
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float elapsed = (now - lastTick) / 1000.0F;
			lastTick = now;
			onUpdate(elapsed);
			if (running) {
				handler.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	public a_2(org.anddev.andengine.c.c.a_2 options) {
		this.options = options;
	}

	public org.anddev.andengine.c.c.a_2 getEngineOptions() {
		return options;
	}

	/** getTextureManager */
	public TextureManager f() {
		return textureManager;
	}

	/** getFontManager */
	public FontManager g() {
		return fontManager;
	}

	/** getSoundManager */
	public SoundManager d() {
		return soundManager;
	}

	/** getMusicManager */
	public MusicManager e() {
		return musicManager;
	}

	/** registerUpdateHandler */
	public void a(org.anddev.andengine.c.b.a_2 updateHandler) {
		updates.register(updateHandler);
	}

	/** runOnUpdateThread: runs once, at the start of the next frame */
	public void a(Runnable runnable) {
		updates.post(runnable);
	}

	public void schedule(Runnable runnable) {
		a(runnable);
	}

	public void register(Runnable runnable) {
		a(runnable);
	}

	public void post(Runnable runnable) {
		a(runnable);
	}

	/** setScene */
	public void a(org.anddev.andengine.d.c.b scene) {
		this.scene = scene;
	}

	public org.anddev.andengine.d.c.b getScene() {
		return scene;
	}

	/** Called with the game scene after setScene; its purpose is not evident: no-op. */
	public void b(org.anddev.andengine.d.c.b scene) {
	}

	/** Called after the game scene is set; its purpose is not evident: no-op. */
	public void i() {
	}

	/** Called after the game scene is set; its purpose is not evident: no-op. */
	public void a() {
	}

	/** One frame: posted runnables, the engine's update handlers, then the current scene's. */
	public void onUpdate(float secondsElapsed) {
		updates.run(secondsElapsed);
		org.anddev.andengine.d.c.b current = scene;
		if (current != null) {
			current.onUpdate(secondsElapsed);
		}
	}

	/** A touch in scene coordinates, given to the current scene's touch areas. */
	public boolean onSceneTouchEvent(org.anddev.andengine.e.a.a_2 event) {
		org.anddev.andengine.d.c.b current = scene;
		return current != null && current.onSceneTouchEvent(event);
	}

	public void start() {
		if (!running) {
			running = true;
			lastTick = SystemClock.uptimeMillis();
			handler.post(tick);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}

	public boolean isRunning() {
		return running;
	}
}
