package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.listeners.ClickListener;

import org.netlib.client.command.Command;
import org.netlib.client.command.CommandFactory;
import org.netlib.client.core.GameClient;
import org.netlib.client.data.MessageBody;
import org.netlib.client.data.MessageBuilder;
import org.protocol.base.message.Message2;

/**
 * Sends command code 32 with an empty body, after clearing the seat selection.
 */
final class PhomSendListener implements ClickListener {
    final PhomTableActivity activity;

    PhomSendListener(PhomTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ClickableSprite ingore) {
        this.activity.gameSession.seatHolder.clearSelection();
        // An empty body is sent rather than null; no fields are added for this code.
        MessageBuilder<Message2> message = new MessageBody();
        Command command = CommandFactory.create(message, 32);
        GameClient.getInstance().send(command);
    }
}
