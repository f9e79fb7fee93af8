/*
 * Adds code 27 to the shared dispatch. It records the named app as installed in preferences and
 * passes the following int to notifyResult, the same decoding as the base class uses for code -78.
 */
package archer.client.handler;

import archer.client.listeners.FriendListListener;
import archer.client.utils.Prefs;
import org.game.net.command.Command;
import org.game.net.message.MessageBody;

public final class NoticeHandler
extends BaseHandler {
    public NoticeHandler(FriendListListener listener) {
        super(listener);
    }

    @Override
    public final void handlePacket(Command packet) {
        super.handlePacket(packet);
        int command = packet.getCode();
        MessageBody body = (MessageBody) packet.getBody();
        switch (command) {
            case 27: {
                String app = body.readString();
                Prefs.markInstalled(this.view.getActivity(), app);
                this.notifyResult(body.readInt());
                break;
            }
        }
    }
}
