/*
 * Turns a count-prefixed invite list into PlayerInfo objects for an InviteListener after
 * BaseHandler has seen the packet; only code -84 is acted on.
 */
package archer.client.handler;

import archer.client.listeners.InviteListener;
import archer.client.match.PlayerInfo;

import org.game.net.command.Command;
import org.game.net.message.MessageBody;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class HistoryHandler extends BaseHandler {

    public HistoryHandler(InviteListener view) {
        super(view);
    }

    @Override
    public final void handlePacket(Command command) {
        super.handlePacket(command);

        int code = command.getCode();
        MessageBody body = (MessageBody) command.getBody();
        PlayerInfo player;
        switch (code) {
            case -84:
                // The leading int sets the exact number of records. Each record is a user id, a
                // last-seen time in epoch milliseconds and an online byte that is true only for 1.
                // A count of zero or below gives an empty list.
                int amount = body.readInt();
                List<PlayerInfo> items = new ArrayList<PlayerInfo>();
                for (int i = 0; i < amount; i++) {
                    player = new PlayerInfo();
                    player.setUserId(body.readInt());
                    player.setLastSeen(new Date(body.readLong()));
                    player.setOnline(body.readByte() == 1);
                    items.add(player);
                }
                ((InviteListener) view).showInvites(items);
                break;
            default:
                break;
        }
    }
}
