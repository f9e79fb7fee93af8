/*
 * On a sprite click, hides the session's selection listener. In landscape layout only, it sends
 * command 43 with a single byte 1; in any other layout it shows the touch-to-game message.
 */
package talmelin.gamehd;

import archer.client.listeners.ClickListener;
import archer.client.board.ClickableSprite;
import archer.client.utils.MessageUtils;
import org.game.net.message.Message2;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;

final class GameTablePlayClickListener implements ClickListener {

    final GameTableActivity activity;

    GameTablePlayClickListener(GameTableActivity activity) {
        this.activity = activity;
    }

    public final void onClick(ClickableSprite sprite) {
        this.activity.gameSession.selectionListener.hide();
        if (this.activity.isLandscapeLayout()) {
            MessageBuilder<Message2> msg = new MessageBody();
            msg.writeByte((byte) 1);
            GameClient.getInstance().send(CommandFactory.create(msg, 43));
            // The return keeps the message below from showing after the request is sent, following
            // the same landscape check as GameTableBuyClickListener.
            return;
        }
        MessageUtils.showResourceMessage(this.activity, R.string.message_touch_to_game);
    }
}
