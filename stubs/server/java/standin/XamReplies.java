// Stands in for the game server's Xam table (game 5): deals ten cards to each seat from a
// shuffled deck when the owner starts, relays each declaration (bao) and each play or pass to the
// table, and ends the hand, with every seat's cards left, when a play empties a hand. The players
// it seats itself declare nothing and pass in their turn. It keeps no scoring rules. A client
// that refuses a play or a declaration asks for a refresh (2), answered as a ping (1) is.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.game.net.message.MessageBody;

public final class XamReplies implements GameServer.Replies {
    /** The Xam game id. */
    public static final byte GAME = 5;

    /** Each table's hand under way. */
    private final Map<String, GameServer.TurnHand> hands = new ConcurrentHashMap<String, GameServer.TurnHand>();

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
                GameServer.TurnHand hand = hands.get(GameServer.tableKey(account));
                List<Byte> codes = new ArrayList<Byte>();
                while (in.hasRemaining()) {
                    codes.add(in.readByte());
                    out.writeByte(codes.get(codes.size() - 1));
                }
                // a refresh's answer (state) sees the hand before the relay or after its update, never between
                synchronized (this) {
                    server.toTable(account, 29, out, true);
                    if (hand != null && server.afterPlay(account, hand, codes)) {
                        hands.remove(GameServer.tableKey(account));
                        endHand(server, account, hand.cards);
                        server.handOver(account, true);
                    }
                }
                return true;
            }
            case 2: // refresh (RequestBuilder.requestRefresh), a play or declaration the client refused: answered as a ping is, with the table as it stands
                server.answer(client, 1, in);
                return true;
            default:
                return false;
        }
    }

    void deal(GameServer server, GameServer.Account starter) {
        GameServer.Account[] seated = server.seats(starter);
        List<Byte> deck = GameServer.deck();
        GameServer.TurnHand hand = new GameServer.TurnHand(GameServer.seatOf(seated, starter));
        Map<Integer, List<Byte>> table = hand.cards;
        hands.put(GameServer.tableKey(starter), hand);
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
        // the players the stand-in seated itself declare nothing (-39 B seat, B 0)
        for (int seat = 0; seat < seated.length; seat++) {
            if (seated[seat] != null && !server.connected(seated[seat])) {
                MessageBody none = new MessageBody();
                none.writeByte((byte) seat);
                none.writeByte((byte) 0);
                server.toTable(starter, -39, none, true);
            }
        }
    }

    /**
     * The hand as CardTable.onMessage reads it: B 4 (playing), B the seat in turn, B fresh round,
     * B passes, B plays, B the previous player (-1), B the last player, B the leader (-1), the last
     * play (B count, codes), then each seat: B seat, B cards left, B passed, and for the account's
     * own seat B count and its codes.
     */
    @Override
    public synchronized MessageBody state(GameServer server, GameServer.Account account) {
        GameServer.TurnHand hand = account.game == GAME ? hands.get(GameServer.tableKey(account)) : null;
        if (hand == null) {
            return null;
        }
        MessageBody out = new MessageBody();
        out.writeByte((byte) 4);
        out.writeByte((byte) hand.turn);
        out.writeByte((byte) (hand.lastPlay.isEmpty() ? 1 : 0));
        out.writeByte((byte) hand.passed.size());
        out.writeByte((byte) 0);
        out.writeByte((byte) -1);
        out.writeByte((byte) (hand.lastPlay.isEmpty() ? -1 : hand.lastSeat));
        out.writeByte((byte) -1);
        GameServer.writeCodes(out, hand.lastPlay);
        for (Map.Entry<Integer, List<Byte>> seat : hand.cards.entrySet()) {
            out.writeByte((byte) (int) seat.getKey());
            out.writeByte((byte) seat.getValue().size());
            out.writeByte((byte) (hand.passed.contains(seat.getKey()) ? 1 : 0));
            if (seat.getKey() == account.seat) {
                GameServer.writeCodes(out, seat.getValue());
            }
        }
        return out;
    }

    /** 36: B the declared seat (-1: none), then each seat: B seat, B count, its card codes. */
    static void endHand(GameServer server, GameServer.Account account, Map<Integer, List<Byte>> table) {
        MessageBody out = new MessageBody();
        out.writeByte((byte) -1);
        for (Map.Entry<Integer, List<Byte>> seat : table.entrySet()) {
            out.writeByte((byte) (int) seat.getKey());
            GameServer.writeCodes(out, seat.getValue());
        }
        server.toTable(account, 36, out, true);
    }
}
