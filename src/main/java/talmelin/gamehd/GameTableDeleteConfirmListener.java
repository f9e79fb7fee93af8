/*
 * Handles a button press with two outcomes. Result 0 sends the stored name through
 * RequestBuilder.sendName, and any other result sends the stored code as command 54.
 */
package talmelin.gamehd;

import archer.client.dialog.ButtonCallback;
import archer.client.utils.RequestBuilder;
import org.game.net.message.Message2;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;

final class GameTableDeleteConfirmListener implements ButtonCallback {

    final GameTableActivity activity;
    private final String name;
    private final int code;

    GameTableDeleteConfirmListener(GameTableActivity activity, String name, int code) {
        this.activity = activity;
        this.name = name;
        this.code = code;
    }
    
    public final void onPressed(int result) {
        if (result == 0) {
            RequestBuilder.sendName(this.name);
        } else {
            MessageBuilder<Message2> msg = new MessageBody();
            // The int code is narrowed to one byte, so only its low eight bits are sent; for
            // example, 300 becomes 44.
            msg.writeByte((byte) this.code);
            GameClient.getInstance().send(CommandFactory.create(msg, 54));
        }
    }
}
