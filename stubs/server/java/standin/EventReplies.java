// Stands in for the game server's event list replies: the list (-83 -> -84) and an event opened (-86).
package standin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.game.net.message.MessageBody;

public final class EventReplies implements GameServer.Replies {
    /** The events listed; their titles and links are the web stand-in's eventhtmls.html. */
    public static final int[] EVENTS = {1, 2};
    /** The ids of the events opened (-86), in order. */
    public static final List<Integer> opened = new CopyOnWriteArrayList<Integer>();

    private static final ScheduledExecutorService LATER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "standin-later");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Sends the reply a network's delay later. These screens send their request in onCreate and
     * install their handler in onResume: an answer over loopback can come before that.
     */
    static void later(GameServer.Client client, int id, MessageBody out) {
        LATER.schedule(() -> client.send(id, out), 300, TimeUnit.MILLISECONDS);
    }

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
                later(client, -84, out);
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
