/*
 * Standalone single-method callback that receives a ClickableSprite; it does not extend BaseView.
 */
package archer.client.listeners;

import archer.client.board.ClickableSprite;

public interface ClickListener {
    void onClick(ClickableSprite clickableSprite);
}
