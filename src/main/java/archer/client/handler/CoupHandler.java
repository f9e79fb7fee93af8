package archer.client.handler;

import archer.client.listeners.ActionSubListener;

import org.game.net.command.Command;
import org.game.net.message.MessageBody;

/**
 * Adds codes 30 and 40 on top of PlayerStateHandler, whose switch runs first through super. Neither
 * code is among its cases, so each packet is acted on once.
 */
public final class CoupHandler extends PlayerStateHandler {

    public CoupHandler(ActionSubListener view) {
        super(view);
    }

    @Override
    public final void handlePacket(Command command) {
        super.handlePacket(command);
        if (isInitialized()) {
            MessageBody body = (MessageBody) command.getBody();
            int code = command.getCode();
            switch (code) {
                case 30:
                    ((ActionSubListener) view).setSpeed(body.readByte(), body.readByte());
                    break;
                case 40: {
                    byte subcode = body.readByte();
                    ((ActionSubListener) view).setDifficulty(subcode);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
