package talmelin.gamehd;

import archer.client.listeners.ClickListener;
import archer.client.board.ClickableSprite;
import archer.client.utils.MessageUtils;
import org.io.core.data.Payload;
import org.net.core.body.BinaryMessageWriter;
import org.net.core.body.MessageWriter;
import org.net.core.message.MessageFactory;
import org.net.core.session.SessionManager;

final class GameTablePlayClickListener implements ClickListener {

    final GameTableActivity activity;

    GameTablePlayClickListener(GameTableActivity activity) {
        this.activity = activity;
    }

    public final void onClick(ClickableSprite sprite) {
        // The heartbeat timer is hidden on every tap, even when the layout check fails.
        this.activity.gameSession.heartbeatTimer.hide();
        // Only the landscape layout sends the single byte 1 as message type 43. Other layouts get
        // the touch hint.
        if (this.activity.isLandscapeLayout()) {
            MessageWriter<Payload> msg = new BinaryMessageWriter();
            msg.writeByte((byte) 1);
            SessionManager.getInstance().send(MessageFactory.create(msg, 43));
            return;
        }
        MessageUtils.showResourceMessage(this.activity, R.string.message_touch_to_game);
    }
}
