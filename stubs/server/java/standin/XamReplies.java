// Stands in for the game server's Xam table (game 5): deals ten cards to each seat from a
// shuffled deck when the owner starts, relays each declaration (bao) and each play or pass to the
// table, and ends the hand, with every seat's cards left, when a play empties a hand. It keeps no
// scoring rules.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.game.net.message.MessageBody;

public final class XamReplies implements GameServer.Replies {
    /** The Xam game id. */
    public static final byte GAME = 5;

    /** Each table's hands, by seat. */
    private final Map<String, Map<Integer, List<Byte>>> hands = new ConcurrentHashMap<String, Map<Integer, List<Byte>>>();

    @Override
    public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        GameServer.Account account = client.account;
        if (account == null || account.game != GAME || account.table < 0) {
            return false;
        }
        MessageBody out = new MessageBody();
        switch (id) {
            case 25: // start: each seat gets 26 B first seat (the starter's), its ten card codes
                deal(server, account);
                return true;
            case -38: // declaration: B 1 declared, 0 not -> -39 B seat, B flag to the table
                out.writeByte(account.seat);
                out.writeByte(in.readByte());
                server.toTable(account, -39, out, true);
                return true;
            case 19: { // play (RequestBuilder.sendCards): card codes, none for a pass -> 29 the same codes to the table
                Map<Integer, List<Byte>> table = hands.get(GameServer.tableKey(account));
                List<Byte> mine = table == null ? null : table.get((int) account.seat);
                while (in.hasRemaining()) {
                    byte code = in.readByte();
                    if (mine != null) {
                        mine.remove((Byte) code);
                    }
                    out.writeByte(code);
                }
                server.toTable(account, 29, out, true);
                if (mine != null && mine.isEmpty()) {
                    endHand(server, account, table);
                }
                return true;
            }
            default:
                return false;
        }
    }

    void deal(GameServer server, GameServer.Account starter) {
        GameServer.Account[] seated = server.seats(starter);
        List<Byte> deck = new ArrayList<Byte>();
        for (int code = 4; code < 56; code++) { // rank * 4 + suit, ranks 1 (ace) to 13
            deck.add((byte) code);
        }
        Collections.shuffle(deck);
        Map<Integer, List<Byte>> table = new ConcurrentHashMap<Integer, List<Byte>>();
        hands.put(GameServer.tableKey(starter), table);
        for (int seat = 0; seat < seated.length; seat++) {
            if (seated[seat] == null) {
                continue;
            }
            List<Byte> cards = new ArrayList<Byte>(deck.subList(0, 10));
            deck.subList(0, 10).clear();
            table.put(seat, cards);
            MessageBody deal = new MessageBody();
            deal.writeByte((byte) GameServer.seatOf(seated, starter));
            for (byte code : cards) {
                deal.writeByte(code);
            }
            for (GameServer.Client other : server.clients()) {
                if (other.account == seated[seat]) {
                    other.send(26, deal);
                }
            }
        }
    }

    /** 36: B the declared seat (-1: none), then each seat: B seat, B count, its card codes. */
    static void endHand(GameServer server, GameServer.Account account, Map<Integer, List<Byte>> table) {
        MessageBody out = new MessageBody();
        out.writeByte((byte) -1);
        for (Map.Entry<Integer, List<Byte>> seat : table.entrySet()) {
            out.writeByte((byte) (int) seat.getKey());
            out.writeByte((byte) seat.getValue().size());
            for (byte code : seat.getValue()) {
                out.writeByte(code);
            }
        }
        server.toTable(account, 36, out, true);
    }
}
