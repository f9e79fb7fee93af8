/*
 * Runnable, queued by PromptLayer.showHint, that calls W() on the owner's scene.
 */
package archer.client.prompt;

final class WaitPromptAction implements Runnable {
	final PromptLayer owner;

	WaitPromptAction(PromptLayer owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
        this.owner.scene.W();
	}
}
