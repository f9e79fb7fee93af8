/*
 * Runnable that keeps an ArcherScene and calls W on its scene.
 */
package archer.client.d.scene;

final class EndTurnTask implements Runnable {
	final ArcherScene scene;

	EndTurnTask(ArcherScene parent) {
		scene = parent;
	}

	@Override
	public final void run() {
		scene.scene.W();
	}
}
