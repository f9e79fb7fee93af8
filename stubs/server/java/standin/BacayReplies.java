// Stands in for the game server's Ba Cay table (game 1): deals three cards from a shuffled deck when
// the owner starts, keeps the pot from the bets, relays each bet and each hand turned up to the
// table. No hand ranking: the client settles the round from the hands it is shown.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.game.net.message.MessageBody;

public final class BacayReplies implements GameServer.Replies {
    /** The game id of Ba Cay. */
    public static final byte GAME = 1;

    /** Each player's hand of the current deal. */
    public final Map<GameServer.Account, byte[]> hands = new ConcurrentHashMap<GameServer.Account, byte[]>();
    /** The bets of each table, by table key. */
    public final Map<String, Integer> pots = new ConcurrentHashMap<String, Integer>();

    @Override
    public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        GameServer.Account account = client.account;
        if (account == null || account.game != GAME || account.table < 0) {
            return false;
        }
        switch (id) {
            case 25: { // start: each player at the table gets 26 with three card codes (no seat byte)
                List<Byte> deck = deck();
                pots.put(GameServer.tableKey(account), 0);
                for (GameServer.Account seated : server.seats(account)) {
                    if (seated != null) {
                        byte[] hand = new byte[3];
                        for (int k = 0; k < 3; k++) {
                            hand[k] = deck.remove(0);
                        }
                        hands.put(seated, hand);
                    }
                }
                for (GameServer.Client other : server.clients()) {
                    byte[] hand = other.account == null ? null : hands.get(other.account);
                    if (hand != null && GameServer.seatOf(server.seats(account), other.account) >= 0) {
                        MessageBody deal = new MessageBody();
                        for (byte code : hand) {
                            deal.writeByte(code);
                        }
                        other.send(26, deal);
                    }
                }
                return true;
            }
            case 28: { // the hand turned up: the player gets 85, the others 29 B seat and its three cards
                client.send(85, new MessageBody());
                byte[] hand = hands.get(account);
                if (hand != null) {
                    MessageBody shown = new MessageBody();
                    shown.writeByte(account.seat);
                    for (byte code : hand) {
                        shown.writeByte(code);
                    }
                    server.toTable(account, 29, shown, false);
                }
                return true;
            }
            case 81: { // bet: I amount -> 82 B seat, I amount to the table; the pot keeps it
                int amount = in.readInt();
                pots.merge(GameServer.tableKey(account), amount, Integer::sum);
                MessageBody bet = new MessageBody();
                bet.writeByte(account.seat);
                bet.writeInt(amount);
                server.toTable(account, 82, bet, true);
                return true;
            }
            default:
                return false;
        }
    }

    /** A shuffled deck of card codes, rank * 4 + suit with ranks 1 (ace) to 13. */
    static List<Byte> deck() {
        List<Byte> deck = new ArrayList<Byte>();
        for (int code = 4; code < 56; code++) {
            deck.add((byte) code);
        }
        Collections.shuffle(deck);
        return deck;
    }
}
