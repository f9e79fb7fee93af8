/*
 * Forwards a click on a ClickableSprite to GameView.clearView, ignoring which sprite was clicked;
 * HudButtons.createMenuButton attaches it to the button built with the setting texture.
 */
package archer.client.utils;

import archer.client.board.ClickableSprite;
import archer.client.listeners.ClickListener;
import archer.client.listeners.GameView;

final class MenuClickListener implements ClickListener {
    private final GameView classifyerScreen;

    MenuClickListener(final GameView classifyerScreen) {
        this.classifyerScreen = classifyerScreen;
    }

    @Override
    public final void onClick(final ClickableSprite sprite) {
        classifyerScreen.clearView();
    }
}
