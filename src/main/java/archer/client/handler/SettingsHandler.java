/*
 * Routes error, disconnect and close packets to an ErrorListener after BaseHandler has seen them.
 * The class is not final, and getClient gives subclasses the view already cast.
 */
package archer.client.handler;

import archer.client.listeners.ErrorListener;

import org.game.net.command.Command;
import org.game.net.message.MessageBody;

public class SettingsHandler extends BaseHandler {
    
    public SettingsHandler(ErrorListener view) {
        super(view);
    }
    
    public ErrorListener getClient() {
        return (ErrorListener) view;
    }
    
    @Override
    public void handlePacket(Command command) {
        super.handlePacket(command);
        int code = command.getCode();
        MessageBody body = (MessageBody) command.getBody();
        switch (code) {
            case 10: {
                byte type = body.readByte();
                getClient().onError(type);
                break;
            }
            case 67: {
                // The disconnect record is a head byte, a flag byte, an int time and a message,
                // passed on in that order.
                byte head = body.readByte();
                byte flag = body.readByte();
                int time = body.readInt();
                String message = body.readString();
                getClient().showDisconnect(head, flag, time, message);
                break;
            }
            // Code 57 reads nothing from the body.
            case 57:
                getClient().onClose();
                break;
            default:
                break;
        }
    }
}
