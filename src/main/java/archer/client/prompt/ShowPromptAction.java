/*
 * Runnable, queued by PromptLayer.detach, that passes the owner's hint sprite to its scene's c.
 */
package archer.client.prompt;

final class ShowPromptAction implements Runnable {
	final PromptLayer owner;
	
	ShowPromptAction(PromptLayer owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
        this.owner.scene.c(this.owner.hintSprite);
	}
}
