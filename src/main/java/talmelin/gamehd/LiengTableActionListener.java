/*
 * On a sprite click, hides the game session's selection listener and then calls draw on the
 * session. The session must be a MeldGame, or the cast throws ClassCastException.
 */
package talmelin.gamehd;

import archer.client.d.melds.MeldGame;
import archer.client.board.ClickableSprite;
import archer.client.listeners.ClickListener;

final class LiengTableActionListener implements ClickListener {
	final LiengTableActivity activity;

	LiengTableActionListener(LiengTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		this.activity.gameSession.selectionListener.hide();
		((MeldGame) this.activity.gameSession).draw();
	}
}
