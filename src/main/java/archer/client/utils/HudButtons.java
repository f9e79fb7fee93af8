/*
 * Builds the HUD sprites of a game screen. These are card copies with an attached mark, and back,
 * menu, options and exit buttons wired to a GameView through small ClickListener classes. There is
 * also an avatar panel and a SelectableSprite that reports touches to a TableScene. Every member
 * is static, and each create call returns a new sprite.
 */
package archer.client.utils;

import archer.client.board.CardSprite;
import archer.client.board.ClickableSprite;
import archer.client.board.GameResources;
import archer.client.board.TableScene;
import archer.client.listeners.GameView;

public final class HudButtons {
    /**
     * 75 is the same value passed as the first argument to f for the mark sprite in addPanel.
     */
    public static final float centerOffset = (GameResources.scaledWidth - 75) / 2;

    /**
     * Attaches a 75x105 mark sprite to the card at 0,0, using 99 as its z-index.
     */
    public static void addPanel(final CardSprite panel) {
        final org.anddev.andengine.d.e.b panelSprite =
            new org.anddev.andengine.d.e.b(0, 0, GameResources.getMark());

        panelSprite.f(75, 105);

        panel.setMarker(99, panelSprite, 0, 0);
    }

    /**
     * Builds a new CardSprite from the layer's rank, suit, R() and S(). Only the copy gets the panel;
     * the layer passed in is not changed.
     */
    public static CardSprite copyLayer(final CardSprite layer, final boolean addPanel) {
        final CardSprite copy =
            new CardSprite(layer.rank, layer.suit, layer.R(),
                           layer.S());

        if (addPanel) {
            addPanel(copy);
        }

        return copy;
    }

    public static org.anddev.andengine.d.e.b createBackButton(final GameView listener) {
        final ClickableSprite button = new ClickableSprite(0, 0, GameResources.getBackButton());

        button.setListener(new BackClickListener(listener));
        button.a_(10f, 10f);

        return button;
    }

    public static org.anddev.andengine.d.e.b createMenuButton(final GameView listener) {
        final ClickableSprite button = new ClickableSprite(0, 0, GameResources.getSettingButton());

        button.setListener(new MenuClickListener(listener));
        // The menu, options and exit buttons take scaledWidth minus one, two or three times h(),
        // minus 10, 15 or 20. With scaledWidth 800 and h() 60 that gives 730, 665 and 600, a step
        // of 65 between neighbours.
        button.a_(GameResources.scaledWidth - button.h() - 10f, 10f);

        return button;
    }

    public static org.anddev.andengine.d.e.b createOptionsButton(final GameView listener) {
        final ClickableSprite button = new ClickableSprite(0, 0, GameResources.getChatButton());

        button.setListener(new OptionsClickListener(listener));
        button.a_(GameResources.scaledWidth - button.h() * 2f - 15f, 10f);

        return button;
    }

    public static org.anddev.andengine.d.e.b createPanel() {
        final org.anddev.andengine.d.e.b panel = new org.anddev.andengine.d.e.b(0, 0, GameResources.getAvatarBackground());

        panel.f(100.0f, 90.0f);
        panel.a_(0.0f, 0.0f);

        return panel;
    }

    public static org.anddev.andengine.d.e.b createSelectableSprite(final TableScene listener, final float x, final float y) {
        // The TableScene is handed to SelectableSprite, whose touch handler calls its
        // onSpriteTouched on a touch-up.
        final org.anddev.andengine.d.e.b sprite = new SelectableSprite(GameResources.getInvite(), listener);

        sprite.f(70, 70);
        sprite.a_(x, y);
        sprite.a(0.7f, 0.7f, 0.7f, 0.7f);

        return sprite;
    }

    public static org.anddev.andengine.d.e.b createExitButton(final GameView listener) {
        final ClickableSprite button = new ClickableSprite(0, 0, GameResources.getPaymentButton());

        button.setListener(new ExitClickListener(listener));
        button.a_(GameResources.scaledWidth - button.h() * 3f - 20f, 10f);

        return button;
    }
}
