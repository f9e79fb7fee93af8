/*
 * Routes match lifecycle packets to a MatchListener: flags, start, end and cancel. It has no
 * initialization gate, so BaseHandler runs first and then this switch runs for every packet.
 */
package archer.client.handler;

import archer.client.listeners.MatchListener;

import org.game.net.command.Command;
import org.game.net.message.MessageBody;

public final class FreeGoldHandler extends BaseHandler {

    public FreeGoldHandler(MatchListener view) {
        super(view);
    }

    @Override
    public final void handlePacket(Command command) {
        super.handlePacket(command);
        int code = command.getCode();
        MessageBody body = (MessageBody) command.getBody();
        switch (code) {
            case -30: {
                boolean mine = body.readByte() == 1;
                boolean other = body.readByte() == 1;
                // A third byte follows the two flags and is read only to consume it.
                body.readByte();
                ((MatchListener) view).setMatchFlags(mine, other);
                break;
            }
            case 83:
                ((MatchListener) view).onMatchStart();
                break;
            case 84:
                ((MatchListener) view).onMatchEnd();
                break;
            case -102:
                ((MatchListener) view).onMatchCancel();
                break;
            default:
                break;
        }
    }
}
