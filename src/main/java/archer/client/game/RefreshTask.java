/*
 * Wraps a TableScene so that running it calls the scene's W method.
 */
package archer.client.game;

final class RefreshTask implements Runnable {
	final TableScene scene;

	RefreshTask(final TableScene scene) {
		this.scene = scene;
	}

	@Override
	public final void run() {
		this.scene.W();
	}
}
