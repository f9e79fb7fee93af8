/*
 * Forwards a click on a ClickableSprite to GameView.onEnd, ignoring which sprite was clicked;
 * HudButtons.createOptionsButton attaches it.
 */
package archer.client.utils;

import archer.client.board.ClickableSprite;
import archer.client.listeners.ClickListener;
import archer.client.listeners.GameView;

final class OptionsClickListener implements ClickListener {
    private final GameView options;

    OptionsClickListener(final GameView options) {
        this.options = options;
    }

    @Override
    public final void onClick(final ClickableSprite sprite) {
        options.onEnd();
    }
}
