// Stand-in for AndEngine's RunnableHandler and UpdateHandlerList together: what the engine and each
// scene run in one frame (the code never names it, so it carries a readable name here).
package org.anddev.andengine.engine.handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UpdateQueue {

	private final List<org.anddev.andengine.c.b.a_2> updateHandlers =
			new CopyOnWriteArrayList<org.anddev.andengine.c.b.a_2>();
	private final List<Runnable> runnables = new ArrayList<Runnable>();

	public void register(org.anddev.andengine.c.b.a_2 updateHandler) {
		updateHandlers.add(updateHandler);
	}

	/** Runs once, at the start of the next frame. */
	public void post(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
	}

	/** One frame: the posted runnables, then the update handlers. */
	public void run(float secondsElapsed) {
		List<Runnable> due;
		synchronized (runnables) {
			due = new ArrayList<Runnable>(runnables);
			runnables.clear();
		}
		for (Runnable runnable : due) {
			runnable.run();
		}
		for (org.anddev.andengine.c.b.a_2 updateHandler : updateHandlers) {
			updateHandler.a(secondsElapsed);
		}
	}
}
