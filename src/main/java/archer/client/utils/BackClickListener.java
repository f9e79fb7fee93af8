/*
 * Forwards a click on a ClickableSprite to GameView.onBackPressed, ignoring which sprite was
 * clicked; HudButtons.createBackButton attaches it to the back button.
 */
package archer.client.utils;

import archer.client.board.ClickableSprite;
import archer.client.listeners.ClickListener;
import archer.client.listeners.GameView;

final class BackClickListener implements ClickListener {
    private final GameView classifyerScreen;

    BackClickListener(final GameView classifyerScreen) {
        this.classifyerScreen = classifyerScreen;
    }

    @Override
    public final void onClick(final ClickableSprite sprite) {
        classifyerScreen.onBackPressed();
    }
}
