/*
 * On click, clears the card selection and sends command 32 with an empty MessageBody to the
 * server.
 */
package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.listeners.ClickListener;

import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.message.Message2;

final class PhomSendListener implements ClickListener {
    final PhomTableActivity activity;

    PhomSendListener(PhomTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ClickableSprite ingore) {
        this.activity.gameSession.selectionListener.clearSelection();
        // The body is an empty MessageBody rather than null, unlike MailboxRequestTask, which
        // passes null for its command.
        MessageBuilder<Message2> message = new MessageBody();
        Command command = CommandFactory.create(message, 32);
        GameClient.getInstance().send(command);
    }
}
