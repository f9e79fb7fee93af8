/*
 * Adds two codes to the shared dispatch for a CountListener view. Code 21 resets the game and
 * reopens the current location, and code 98 passes two bytes, in read order, to updateCount.
 */
package archer.client.handler;

import archer.client.listeners.CountListener;
import org.game.net.client.GameClient;
import org.game.net.command.Command;
import org.game.net.message.MessageBody;

public final class GameHandler
extends BaseHandler {
    /**
     * The no-argument super constructor leaves view null, so it is assigned here. Without this,
     * the base cases would dereference null.
     */
    public GameHandler(CountListener listener) {
        this.view = listener;
    }

    @Override
    public final void handlePacket(Command packet) {
        super.handlePacket(packet);
        int command = packet.getCode();
        MessageBody body = (MessageBody) packet.getBody();
        switch (command) {
            case 21: {
                GameClient.getInstance().resetGame();
                ((CountListener) this.view).openCurrentLocation();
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
