// Stands in for the game server's slot machine (game 7). A spin (98, I bet) takes the bet from
// the balance, stops the light on a random slot and pays what the pay table gives that slot.
package standin;

import java.util.Random;

import org.game.net.message.MessageBody;

public final class XengReplies implements GameServer.Replies {
    public static final byte XENG = 7;
    /** The win of each of the 24 slots, as a multiple of the bet. */
    public static final int[] PAYS = {0, 2, 0, 5, 0, 2, 10, 0, 2, 0, 5, 0, 20, 0, 2, 0, 5, 0, 2, 0, 10, 0, 2, 0};

    private final Random random = new Random();

    @Override
    public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        GameServer.Account account = client.account;
        if (account != null && id == 6 && in.toBytes().length == 1 && in.toBytes()[0] == XENG) {
            // The menu opens the slot machine itself: the pick is only noted.
            account.game = XENG;
            account.room = -1;
            account.table = -1;
            return true;
        }
        if (account == null || account.game != XENG) {
            return false;
        }
        MessageBody out = new MessageBody();
        switch (id) {
            case 98: { // spin: I bet -> 98 B slot, B win (multiple of the bet)
                int bet = in.readInt();
                if (bet <= 0 || bet > account.balance) {
                    out.writeString("Không đủ tiền.");
                    client.send(-92, out);
                    return true;
                }
                int slot = random.nextInt(PAYS.length);
                account.balance += bet * (PAYS[slot] - 1);
                out.writeByte((byte) slot);
                out.writeByte((byte) PAYS[slot]);
                client.send(98, out);
                return true;
            }
            case 11: // leave: B playing -> 21, back to the lobby
                in.readByte();
                account.game = -1;
                client.send(21, out);
                return true;
            default:
                return false;
        }
    }
}
