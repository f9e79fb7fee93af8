/*
 * On a sprite click, hides the selection listener and then calls the static MeldGame.play, which
 * takes no argument from this listener.
 */
package talmelin.gamehd;

import archer.client.d.melds.MeldGame;
import archer.client.board.ClickableSprite;
import archer.client.board.TableScene;
import archer.client.listeners.ClickListener;

final class LiengTableStartListener implements ClickListener {
	final LiengTableActivity activity;

	LiengTableStartListener(LiengTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		this.activity.gameSession.selectionListener.hide();
		TableScene scene = this.activity.gameSession;
		MeldGame.play();
	}
}
