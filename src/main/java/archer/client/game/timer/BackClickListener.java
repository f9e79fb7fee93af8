/*
 * Click listener that passes a click to the owning scene's activity as a back press. GameScene
 * attaches it to the control panel's back button.
 */
package archer.client.game.timer;

import archer.client.board.ClickableSprite;
import archer.client.listeners.ClickListener;

final class BackClickListener implements ClickListener {
	
	final GameScene scene;
	
	BackClickListener(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public final void onClick(ClickableSprite clickableSprite) {
		scene.activity.onBackPressed();
	}

}
