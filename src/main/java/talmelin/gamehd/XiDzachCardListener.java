/*
 * Click handler that sends command 37 with an empty message body through the shared GameClient. A
 * new body and a new command are built on each click.
 */
package talmelin.gamehd;

import archer.client.board.ClickableSprite;
import archer.client.listeners.ClickListener;
import org.game.net.client.GameClient;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.message.MessageBody;

final class XiDzachCardListener implements ClickListener {

    XiDzachCardListener(final XiDzachTableActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(ClickableSprite source) {
        MessageBody message = new MessageBody();
        Command command = CommandFactory.create(message,
			37);
		GameClient.getInstance().send(command);
    }

    final private XiDzachTableActivity activity;
}
