/*
 * Adds two codes to the shared packet dispatch for a chat view. After the base cases run, code 109
 * reads one string and shows it as a notice. Code 108 only tells the view that it is connected and
 * reads nothing from the body.
 */
package archer.client.handler;

import archer.client.listeners.ChatListener;
import org.game.net.command.Command;
import org.game.net.message.MessageBody;

public class ActionHandler2
extends BaseHandler {
    public ActionHandler2(ChatListener listener) {
        super(listener);
    }

    public ChatListener getTarget() {
        return (ChatListener) this.view;
    }

    @Override
    public void handlePacket(Command packet) {
        super.handlePacket(packet);
        int code = packet.getCode();
        MessageBody body = (MessageBody) packet.getBody();
        switch (code) {
            case 109: {
                String message = body.readString();
                this.getTarget().showNotice(message);
                break;
            }
            case 108: {
                this.getTarget().onConnected();
                break;
            }
        }
    }

}
