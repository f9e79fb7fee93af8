/*
 * Runnable that passes the seat's crosshair to c on the seat's scene.
 */
package archer.client.d.scene;

final class ReleaseShotTask implements Runnable {
	final ArcherScene scene;

	ReleaseShotTask(ArcherScene parent) {
		scene = parent;
	}

	@Override
	public final void run() {
		scene.scene.c(scene.crosshair);
	}
}
