// Stands in for the game server's Chan table (game 17): when the owner starts, deals 19 cards to
// each seat from a shuffled Chan deck (26: the seat to play first, the card turned from the pile,
// the hand), and relays a discard (36: out of the player's hand; 82: shown at the seat to the table;
// 120: the next seat's turn, phase 2), a win claimed (41: the claimer's turn to declare, phase 7),
// the declaration (40: the hand ends, 122, with the first combination declared) and the table's
// Chan options (-99, to the table). It keeps no game rules: every claim wins.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.game.net.message.MessageBody;

public final class ChanReplies implements GameServer.Replies {
    /** The Chan game id. */
    public static final byte GAME = 17;
    /** Cards in a Chan hand. */
    public static final int HAND = 19;

    /** Each table's hands by seat, as card codes (rank * 4 + suit). */
    private final Map<String, Map<Integer, List<Byte>>> hands = new ConcurrentHashMap<String, Map<Integer, List<Byte>>>();

    /** The Chan deck: ranks 2 to 9 in three suits and the chi chi (rank 1), four of each: 100 cards. */
    static List<Byte> deck() {
        List<Byte> deck = new ArrayList<Byte>();
        for (int copy = 0; copy < 4; copy++) {
            deck.add((byte) 4);
            for (int rank = 2; rank <= 9; rank++) {
                for (int suit = 0; suit < 3; suit++) {
                    deck.add((byte) (rank * 4 + suit));
                }
            }
        }
        return deck;
    }

    @Override
    public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        GameServer.Account account = client.account;
        if (account == null || account.game != GAME || account.table < 0) {
            return false;
        }
        String key = GameServer.tableKey(account);
        switch (id) {
            case 25: // start
                deal(server, account);
                return true;
            case 36: { // discard: B code
                byte code = in.readByte();
                Map<Integer, List<Byte>> table = hands.get(key);
                List<Byte> hand = table == null ? null : table.get((int) account.seat);
                if (hand == null || !hand.remove((Byte) code)) {
                    return true;
                }
                MessageBody out = new MessageBody();
                out.writeByte(code);
                client.send(36, out);
                MessageBody shown = new MessageBody();
                shown.writeByte(account.seat);
                shown.writeByte(code);
                shown.writeByte((byte) 0);
                server.toTable(account, 82, shown, true);
                GameServer.Account[] seated = server.seats(account);
                int next = account.seat;
                do {
                    next = (next + 1) % seated.length;
                } while (seated[next] == null && next != account.seat);
                MessageBody turn = new MessageBody();
                turn.writeByte((byte) next);
                turn.writeByte((byte) 2);
                server.toTable(account, 120, turn, true);
                return true;
            }
            case 41: { // a win claimed -> 120 B seat, B 7 (declare) to the table
                MessageBody turn = new MessageBody();
                turn.writeByte(account.seat);
                turn.writeByte((byte) 7);
                server.toTable(account, 120, turn, true);
                return true;
            }
            case 40: { // declaration: B n, n x (B combination, B count) -> 122 to the table
                int n = in.readByte();
                byte kind = n > 0 ? in.readByte() : 0;
                MessageBody end = new MessageBody();
                end.writeByte(account.seat);
                for (int i = 0; i < 4; i++) {
                    end.writeByte((byte) 0);
                }
                end.writeByte(kind);
                end.writeByte((byte) 0);
                server.toTable(account, 122, end, true);
                hands.remove(key);
                return true;
            }
            case -99: { // the Chan options: six bytes, relayed to the table as they are
                MessageBody options = new MessageBody();
                for (int i = 0; i < 6; i++) {
                    options.writeByte(in.readByte());
                }
                server.toTable(account, -99, options, true);
                return true;
            }
            default:
                return false;
        }
    }

    void deal(GameServer server, GameServer.Account starter) {
        GameServer.Account[] seated = server.seats(starter);
        List<Byte> deck = deck();
        Collections.shuffle(deck);
        Map<Integer, List<Byte>> table = new ConcurrentHashMap<Integer, List<Byte>>();
        hands.put(GameServer.tableKey(starter), table);
        for (int seat = 0; seat < seated.length; seat++) {
            if (seated[seat] != null) {
                table.put(seat, new ArrayList<Byte>(deck.subList(0, HAND)));
                deck.subList(0, HAND).clear();
            }
        }
        byte turned = deck.remove(0);
        for (GameServer.Client other : server.clients()) {
            if (other.account == null || GameServer.seatOf(seated, other.account) < 0) {
                continue;
            }
            MessageBody deal = new MessageBody();
            deal.writeByte(starter.seat);
            deal.writeByte(turned);
            for (byte code : table.get(GameServer.seatOf(seated, other.account))) {
                deal.writeByte(code);
            }
            other.send(26, deal);
        }
    }
}
