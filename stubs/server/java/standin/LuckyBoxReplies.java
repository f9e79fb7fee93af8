// Stands in for the game server's lucky box: opening a box (-26 B box, S device id)
// draws a random coin prize once a day per device and credits it to the balance
// (-27 B kind 1, I coins); another open that day gets kind 0 (no turn left).
package standin;

import java.time.LocalDate;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.game.net.message.MessageBody;

public final class LuckyBoxReplies implements GameServer.Replies {
    /** The prizes a box may hold. */
    static final int[] PRIZES = {500, 1000, 2000, 5000, 10000};

    private final Map<String, LocalDate> openedOn = new ConcurrentHashMap<String, LocalDate>();
    private final Random random = new Random();

    @Override
    public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        if (id != -26) {
            return false;
        }
        in.readByte();
        String device = in.readString();
        MessageBody out = new MessageBody();
        if (LocalDate.now().equals(openedOn.put(device, LocalDate.now()))) {
            out.writeByte((byte) 0);
            out.writeInt(0);
        } else {
            int prize = PRIZES[random.nextInt(PRIZES.length)];
            client.account.balance += prize;
            out.writeByte((byte) 1);
            out.writeInt(prize);
        }
        client.send(-27, out);
        return true;
    }
}
