// Stands in for the game server's Mau Binh table (game 15): deals 13 cards to each seat from a
// shuffled deck when the owner starts, with the time to arrange (85), tells the table who has
// arranged (77) and, once every connected player has sent an arrangement, shows every seat's
// rows (36) and ends the hand (GameServer.handOver). It keeps no scoring rules.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.game.net.message.MessageBody;

public final class MaubinhReplies implements GameServer.Replies {
    /** The Mau Binh game id. */
    public static final byte GAME = 15;
    /** Seconds to arrange the cards. */
    public static final int ARRANGE_SECONDS = 60;

    /** Each table's cards by seat, as dealt or as arranged. */
    private final Map<String, Map<Integer, List<Byte>>> hands = new ConcurrentHashMap<String, Map<Integer, List<Byte>>>();
    /** The seats of each table that have sent an arrangement. */
    private final Map<String, List<Integer>> arranged = new ConcurrentHashMap<String, List<Integer>>();

    @Override
    public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        GameServer.Account account = client.account;
        if (account == null || account.game != GAME || account.table < 0) {
            return false;
        }
        String key = GameServer.tableKey(account);
        switch (id) {
            case 25: // start: each seat gets 26 with its 13 card codes, then 85 B seconds to arrange
                deal(server, account);
                return true;
            case 77: { // arrangement: 13 codes in row order -> 77 B seat to the table; all in -> 36
                List<Byte> cards = new ArrayList<Byte>();
                while (in.hasRemaining()) {
                    cards.add(in.readByte());
                }
                Map<Integer, List<Byte>> table = hands.get(key);
                if (table == null) {
                    return true;
                }
                table.put((int) account.seat, cards);
                List<Integer> done = arranged.computeIfAbsent(key, k -> new ArrayList<Integer>());
                done.add((int) account.seat);
                MessageBody out = new MessageBody();
                out.writeByte(account.seat);
                server.toTable(account, 77, out, true);
                for (GameServer.Client other : server.clients()) {
                    if (other.account != null && GameServer.seatOf(server.seats(account), other.account) >= 0
                            && !done.contains((int) other.account.seat)) {
                        return true;
                    }
                }
                MessageBody rows = new MessageBody();
                for (Map.Entry<Integer, List<Byte>> seat : table.entrySet()) {
                    rows.writeByte((byte) (int) seat.getKey());
                    for (byte code : seat.getValue()) {
                        rows.writeByte(code);
                    }
                }
                server.toTable(account, 36, rows, true);
                server.handOver(account, true);
                return true;
            }
            default:
                return false;
        }
    }

    void deal(GameServer server, GameServer.Account starter) {
        GameServer.Account[] seated = server.seats(starter);
        List<Byte> deck = GameServer.deck();
        Map<Integer, List<Byte>> table = new ConcurrentHashMap<Integer, List<Byte>>();
        hands.put(GameServer.tableKey(starter), table);
        arranged.remove(GameServer.tableKey(starter));
        for (int seat = 0; seat < seated.length; seat++) {
            if (seated[seat] == null) {
                continue;
            }
            List<Byte> cards = new ArrayList<Byte>(deck.subList(0, 13));
            deck.subList(0, 13).clear();
            table.put(seat, cards);
            MessageBody deal = new MessageBody();
            for (byte code : cards) {
                deal.writeByte(code);
            }
            MessageBody time = new MessageBody();
            time.writeByte((byte) ARRANGE_SECONDS);
            for (GameServer.Client other : server.clients()) {
                if (other.account == seated[seat]) {
                    other.send(26, deal);
                    other.send(85, time);
                }
            }
        }
    }
}
