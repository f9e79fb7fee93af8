// Stand-in for AndEngine's Scene (obfuscated as org.anddev.andengine.d.c.b): the root entity of a
// screen. Its update handlers and posted runnables run in onUpdate(float), which the engine calls
// each frame while the scene is the current one. onSceneTouchEvent gives a touch to the registered
// touch areas, stopping at the first that consumes it: in registration order (back to front, the
// engine's default), or from the last registered, drawn on top, once ac() asks for front to back.
// Once ab() binds touch areas, the rest of a touch goes first to the area that took its finger down.
package org.anddev.andengine.d.c;

import org.anddev.andengine.d.c_2;
import org.anddev.andengine.engine.handler.UpdateQueue;
import org.anddev.andengine.entity.Entity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class b extends Entity {

	private final UpdateQueue updates = new UpdateQueue();
	private final List<e> touchAreas = new CopyOnWriteArrayList<e>();
	private volatile org.anddev.andengine.d.c.a.b background;
	private volatile boolean frontToBack;
	private volatile boolean touchAreaBinding;
	private volatile e boundTouchArea;

	public b() {
		super(0.0F, 0.0F);
	}

	/** registerTouchArea */
	public void a(e touchArea) {
		touchAreas.add(touchArea);
	}

	/** unregisterTouchArea */
	public boolean b(e touchArea) {
		return touchAreas.remove(touchArea);
	}

	public List<e> getTouchAreas() {
		return Collections.unmodifiableList(touchAreas);
	}

	/** registerUpdateHandler */
	public void a(org.anddev.andengine.c.b.a_2 updateHandler) {
		updates.register(updateHandler);
	}

	/** postRunnable: runs once, in this scene's next update */
	public void a(Runnable runnable) {
		updates.post(runnable);
	}

	/** setBackground */
	public void a(org.anddev.andengine.d.c.a.b background) {
		this.background = background;
	}

	/** attachChild, under the readable name FlipEatGame uses */
	public void addEntity(c_2 entity) {
		b(entity);
	}

	/** Called on a new root scene; its purpose is not evident: no-op. */
	public void aa() {
	}

	/**
	 * setTouchAreaBindingEnabled(true), the constant argument folded in: board.TableScene calls it
	 * with ac(), the engine's usual pair for a scene whose buttons lie over other touch areas.
	 */
	public void ab() {
		touchAreaBinding = true;
	}

	/** setOnAreaTouchTraversalFrontToBack: the area registered last, drawn on top, is asked first. */
	public void ac() {
		frontToBack = true;
	}

	/** One frame of this scene: posted runnables, then its update handlers. */
	public void onUpdate(float secondsElapsed) {
		updates.run(secondsElapsed);
	}

	/** A touch in scene coordinates; true when a touch area consumed it. */
	public boolean onSceneTouchEvent(org.anddev.andengine.e.a.a_2 event) {
		boolean down = event.getAction() == android.view.MotionEvent.ACTION_DOWN;
		e bound = boundTouchArea;
		if (touchAreaBinding && !down && bound != null) {
			if (event.getAction() == android.view.MotionEvent.ACTION_UP || event.getAction() == android.view.MotionEvent.ACTION_CANCEL) {
				boundTouchArea = null;
			}
			float[] local = bound.convertSceneToLocalCoordinates(event.b(), event.c());
			if (bound.a(event, local[0], local[1])) {
				return true;
			}
		}
		List<e> areas = new java.util.ArrayList<e>(touchAreas);
		if (frontToBack) {
			Collections.reverse(areas);
		}
		for (e touchArea : areas) {
			if (touchArea.contains(event.b(), event.c())) {
				float[] local = touchArea.convertSceneToLocalCoordinates(event.b(), event.c());
				if (touchArea.a(event, local[0], local[1])) {
					if (touchAreaBinding && down) {
						boundTouchArea = touchArea;
					}
					return true;
				}
			}
		}
		return false;
	}
}
