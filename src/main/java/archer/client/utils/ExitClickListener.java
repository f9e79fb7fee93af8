/*
 * Forwards a click on a ClickableSprite to GameView.onConfirm, ignoring which sprite was clicked;
 * HudButtons.createExitButton attaches it.
 */
package archer.client.utils;

import archer.client.board.ClickableSprite;
import archer.client.listeners.ClickListener;
import archer.client.listeners.GameView;

final class ExitClickListener implements ClickListener {
    private final GameView mainScreen;

    ExitClickListener(final GameView mainScreen) {
        this.mainScreen = mainScreen;
    }

    @Override
    public final void onClick(final ClickableSprite sprite) {
        mainScreen.onConfirm();
    }
}
