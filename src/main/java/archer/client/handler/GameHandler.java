package archer.client.handler;

import archer.client.listeners.CountListener;
import org.gamenet.core.client.GameClient;
import org.gamenet.core.command.Command;
import org.gamenet.core.message.MessageBody;

public final class GameHandler
extends BaseHandler {
    public GameHandler(CountListener listener) {
        // The no-argument base constructor binds the session before view is assigned, so that
        // constructor must not use view.
        this.view = listener;
    }

    @Override
    public final void handlePacket(Command packet) {
        super.handlePacket(packet);
        int command = packet.getId();
        MessageBody body = (MessageBody) packet.getBody();
        switch (command) {
            case 21: {
                // The game state is reset before the view is told.
                GameClient.getInstance().resetGame();
                ((CountListener) this.view).onGameReset();
                break;
            }
            case 98: {
                byte first = body.readByte();
                byte second = body.readByte();
                ((CountListener)this.view).updateCount(first, second);
                break;
            }
        }
    }
}
