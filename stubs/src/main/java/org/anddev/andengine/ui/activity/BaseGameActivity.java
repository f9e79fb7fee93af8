// Stand-in for AndEngine's BaseGameActivity (org.anddev.andengine.ui.activity.BaseGameActivity)
// with no renderer. The lifecycle runs in AndEngine's order: in onCreate the engine is made
// (onCreateEngineOptions, which defaults to l_()) and the content view set; on the first onResume
// the render view is attached to the engine, then attachEngine() (loads resources; defaults to
// F()), createScene() (defaults to H()) becomes the engine's scene, onLoadComplete() (defaults to
// j_()); then the engine's update loop starts (stopped in onPause, restarted in onResume).
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseGameActivity extends Activity {

	/** The engine, under its obfuscated field name. */
	public org.anddev.andengine.c.a_2 n;
	/** The same engine, under the name GameTableUpdateHandler reads. */
	public org.anddev.andengine.c.a_2 engine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean paused;
	private boolean gameLoaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		paused = true;
		engine = onCreateEngineOptions();
		n = engine;
		onSetContentView();
	}

	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		setContentView(mRenderSurfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (paused) {
			paused = false;
			if (!gameLoaded) {
				if (mRenderSurfaceView != null) {
					mRenderSurfaceView.setRenderer(engine);
				}
				attachEngine();
				engine.a(createScene());
				onLoadComplete();
				gameLoaded = true;
			}
			engine.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!paused) {
			paused = true;
			engine.stop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (engine != null) {
			engine.stop();
		}
	}

	/** getEngine */
	public org.anddev.andengine.c.a_2 O() {
		return engine;
	}

	/** runOnUpdateThread */
	public void a(Runnable runnable) {
		engine.a(runnable);
	}

	/** onLoadEngine, under its obfuscated name; called through onCreateEngineOptions(). */
	public org.anddev.andengine.c.a_2 l_() {
		return null;
	}

	public org.anddev.andengine.c.a_2 onCreateEngineOptions() {
		return l_();
	}

	/** onLoadResources, under its obfuscated name; called through attachEngine(). */
	public void F() {
	}

	public void attachEngine() {
		F();
	}

	/** onLoadScene, under its obfuscated name; called through createScene(). */
	public org.anddev.andengine.d.c.b H() {
		return null;
	}

	public org.anddev.andengine.d.c.b createScene() {
		return H();
	}

	/** onLoadComplete, under its obfuscated name; called through onLoadComplete(). */
	public void j_() {
	}

	public void onLoadComplete() {
		j_();
	}
}
