// Stands in for the game server's event list replies: the list (-83 -> -84) and an event opened (-86).
package standin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.game.net.message.MessageBody;

public final class EventReplies implements GameServer.Replies {
    /** The events listed; their titles and links are the web stand-in's eventhtmls.html. */
    public static final int[] EVENTS = {1, 2};
    /** The ids of the events opened (-86), in order. */
    public static final List<Integer> opened = new CopyOnWriteArrayList<Integer>();

    @Override
    public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        switch (id) {
            case -83: { // -> -84 I count, {I id, L time, B online}*
                MessageBody out = new MessageBody();
                out.writeInt(EVENTS.length);
                for (int event : EVENTS) {
                    out.writeInt(event);
                    out.writeLong(System.currentTimeMillis());
                    out.writeByte((byte) 1);
                }
                client.send(-84, out);
                return true;
            }
            case -86: // I id: no answer
                opened.add(in.readInt());
                return true;
            default:
                return false;
        }
    }
}
