// Stands in for the game server's Phom table (game 0): deals from a shuffled deck when the owner
// starts, relays each draw, take, discard, meld and card sent to a meld to the table, and ends the
// hand, with each seat's cards left, once the draws are used up, or with the win (41) when a player
// lays the whole hand (17). The players it seats itself draw in their turn, show no meld when the
// table asks for melds, and discard the card drawn. It keeps no scoring rules.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.game.net.message.MessageBody;

public final class PhomReplies implements GameServer.Replies {
    /** The Phom game id. */
    public static final byte GAME = 0;

    /**
     * One hand at a table: the deck left, each seat's cards, discards and melds laid (code, group),
     * the draws made, the first seat, the last discard and the step the table is at (3 discard,
     * 2 draw, 5 melds to show).
     */
    static final class Hand {
        final List<Byte> deck = new ArrayList<Byte>();
        final Map<Integer, List<Byte>> cards = new ConcurrentHashMap<Integer, List<Byte>>();
        final Map<Integer, List<Byte>> discards = new ConcurrentHashMap<Integer, List<Byte>>();
        final Map<Integer, List<Byte>> melds = new ConcurrentHashMap<Integer, List<Byte>>();
        int draws;
        int seated;
        int first;
        byte lastDiscard;
        int step = 3;

        /** After a draw or a take: the last draws are the ones that show melds. */
        void drawn() {
            step = draws >= seated * 3 ? 5 : 3;
        }

        void discarded(int seat, byte code) {
            discards.computeIfAbsent(seat, key -> new ArrayList<Byte>()).add(code);
            lastDiscard = code;
            step = 2;
        }
    }

    private final Map<String, Hand> hands = new ConcurrentHashMap<String, Hand>();

    /** For tests: the next deck's card codes in deal order, dealt once in place of a shuffled deck. */
    public static volatile List<Byte> nextDeck;

    @Override
    public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        GameServer.Account account = client.account;
        if (account == null || account.game != GAME || account.table < 0) {
            return false;
        }
        MessageBody out = new MessageBody();
        switch (id) {
            case 25: // start: each seat gets 26 B first seat (the starter's), its card codes: 10 for the starter, 9 for the others
                deal(server, account);
                return true;
            case 3: { // draw (RequestBuilder.requestSync): the drawer gets 31 B code, the others 50
                Hand hand = hands.get(GameServer.tableKey(account));
                if (hand == null || hand.deck.isEmpty()) {
                    return true;
                }
                byte code = hand.deck.remove(0);
                hand.draws++;
                hand.drawn();
                mine(hand, account).add(code);
                out.writeByte(code);
                client.send(31, out);
                server.toTable(account, 50, new MessageBody(), false);
                return true;
            }
            case 32: { // take the last discard -> 33 to the table
                Hand hand = hands.get(GameServer.tableKey(account));
                if (hand != null) {
                    for (List<Byte> thrown : hand.discards.values()) {
                        thrown.remove((Byte) hand.lastDiscard);
                    }
                    mine(hand, account).add(hand.lastDiscard);
                    hand.drawn();
                }
                server.toTable(account, 33, out, true);
                return true;
            }
            case 16: { // discard: B code -> 29 B code to the table; after the last draw each seat's cards (36)
                byte code = in.readByte();
                Hand hand = hands.get(GameServer.tableKey(account));
                if (hand != null) {
                    mine(hand, account).remove((Byte) code);
                    hand.discarded(account.seat, code);
                }
                out.writeByte(code);
                server.toTable(account, 29, out, true);
                if (hand != null) {
                    standInsPlay(server, account, hand);
                }
                return true;
            }
            case 17: // the whole hand laid (Ù, or a lay leaving one card or none): {B code, B group}* -> 41 B seat, B -1 (every other seat pays), the same cards, to the table; the hand ends
            case 34: { // melds laid down: {B code, B group}* -> 35 the same to the table
                Hand hand = hands.get(GameServer.tableKey(account));
                if (id == 17) {
                    out.writeByte(account.seat);
                    out.writeByte((byte) -1);
                }
                while (in.hasRemaining()) {
                    byte code = in.readByte();
                    byte group = in.readByte();
                    if (hand != null) {
                        mine(hand, account).remove((Byte) code);
                        List<Byte> laid = hand.melds.computeIfAbsent((int) account.seat, key -> new ArrayList<Byte>());
                        laid.add(code);
                        laid.add(group);
                    }
                    out.writeByte(code);
                    out.writeByte(group);
                }
                if (id == 17) {
                    hands.remove(GameServer.tableKey(account));
                    server.toTable(account, 41, out, true);
                    server.handOver(account, true);
                    return true;
                }
                if (hand != null) {
                    hand.step = 3;
                }
                server.toTable(account, 35, out, true);
                return true;
            }
            case 18: { // a card sent to a meld: B code, B seat, B slot -> 38 the same to the table
                byte code = in.readByte();
                Hand hand = hands.get(GameServer.tableKey(account));
                if (hand != null) {
                    mine(hand, account).remove((Byte) code);
                }
                out.writeByte(code);
                out.writeByte(in.readByte());
                out.writeByte(in.readByte());
                server.toTable(account, 38, out, true);
                return true;
            }
            default:
                return false;
        }
    }

    static List<Byte> mine(Hand hand, GameServer.Account account) {
        return hand.cards.computeIfAbsent((int) account.seat, seat -> new ArrayList<Byte>());
    }

    void deal(GameServer server, GameServer.Account starter) {
        GameServer.Account[] seated = server.seats(starter);
        Hand hand = new Hand();
        hand.deck.addAll(nextDeck != null ? nextDeck : GameServer.deck());
        nextDeck = null;
        hands.put(GameServer.tableKey(starter), hand);
        int first = GameServer.seatOf(seated, starter);
        hand.first = first;
        for (int seat = 0; seat < seated.length; seat++) {
            if (seated[seat] == null) {
                continue;
            }
            hand.seated++;
            List<Byte> cards = new ArrayList<Byte>();
            for (int k = seat == first ? 10 : 9; k > 0; k--) {
                cards.add(hand.deck.remove(0));
            }
            hand.cards.put(seat, cards);
            MessageBody deal = new MessageBody();
            deal.writeByte((byte) first);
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

    /**
     * After a discard: the hand ends once the draws are used up (every seat's draws counted);
     * else each player the stand-in seated itself whose turn comes next draws (50 to the table),
     * shows no meld once the draws left are the showing ones (35 with none), and discards the card
     * drawn (29), until a player with a client of its own is to draw.
     */
    void standInsPlay(GameServer server, GameServer.Account account, Hand hand) {
        GameServer.Account[] seated = server.seats(account);
        int seat = account.seat;
        while (hand.draws + 1 < hand.seated * 4) {
            do {
                seat = (seat + 1) % seated.length;
            } while (seated[seat] == null);
            if (server.connected(seated[seat]) || hand.deck.isEmpty()) {
                return;
            }
            byte code = hand.deck.remove(0);
            hand.draws++;
            server.toTable(account, 50, new MessageBody(), true);
            if (hand.draws >= hand.seated * 3) {
                server.toTable(account, 35, new MessageBody(), true);
            }
            hand.discarded(seat, code);
            MessageBody out = new MessageBody();
            out.writeByte(code);
            server.toTable(account, 29, out, true);
        }
        hands.remove(GameServer.tableKey(account));
        endHand(server, account, hand);
        server.handOver(account, true);
    }

    /**
     * The hand as game/TableScene.onMessage reads it: B the step, B seconds left, B the first seat,
     * B the draws counted as the table counts them, B the last discard, then each seat: its
     * discards (B count, codes), its melds (B count, code and group each), no loose card (B 0)
     * where it has no meld, and for the account's own seat its hand (B count, codes).
     */
    @Override
    public MessageBody state(GameServer server, GameServer.Account account) {
        Hand hand = account.game == GAME ? hands.get(GameServer.tableKey(account)) : null;
        if (hand == null) {
            return null;
        }
        MessageBody out = new MessageBody();
        out.writeByte((byte) hand.step);
        out.writeByte((byte) 30);
        out.writeByte((byte) hand.first);
        out.writeByte((byte) (hand.draws + 1));
        out.writeByte(hand.lastDiscard);
        for (Map.Entry<Integer, List<Byte>> seat : hand.cards.entrySet()) {
            out.writeByte((byte) (int) seat.getKey());
            List<Byte> thrown = hand.discards.getOrDefault(seat.getKey(), new ArrayList<Byte>());
            GameServer.writeCodes(out, thrown);
            List<Byte> laid = hand.melds.getOrDefault(seat.getKey(), new ArrayList<Byte>());
            out.writeByte((byte) (laid.size() / 2));
            for (byte value : laid) {
                out.writeByte(value);
            }
            if (laid.isEmpty()) {
                out.writeByte((byte) 0);
            }
            if (seat.getKey() == account.seat) {
                GameServer.writeCodes(out, seat.getValue());
            }
        }
        return out;
    }

    /** 36 B seat, the seat's card codes, for every seat. */
    static void endHand(GameServer server, GameServer.Account account, Hand hand) {
        for (Map.Entry<Integer, List<Byte>> seat : hand.cards.entrySet()) {
            MessageBody out = new MessageBody();
            out.writeByte((byte) (int) seat.getKey());
            for (byte code : seat.getValue()) {
                out.writeByte(code);
            }
            server.toTable(account, 36, out, true);
        }
    }
}
