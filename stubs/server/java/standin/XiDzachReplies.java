// Stands in for the game server's Xi Dzach table (game 14): deals two cards to each seat from a
// shuffled deck when the owner (the dealer) starts, relays each draw (31 to the drawer, 50 to the
// others) and each stand (119) to the table, and shows a player's hand against the dealer's (35)
// when the dealer checks that player (34) or every player (37); once every player is checked, the
// hand is over (GameServer.handOver). The players it seats itself stand in their turn. It keeps no
// scoring rules.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.game.net.message.MessageBody;

public final class XiDzachReplies implements GameServer.Replies {
    /** The Xi Dzach game id. */
    public static final byte GAME = 14;

    /** One hand at a table: the deck left, each seat's cards, the seats checked and the seat in turn. */
    static final class Hand {
        final List<Byte> deck = new ArrayList<Byte>();
        final Map<Integer, List<Byte>> cards = new ConcurrentHashMap<Integer, List<Byte>>();
        final Set<Integer> checked = ConcurrentHashMap.newKeySet();
        int dealer;
        int turn;
    }

    private final Map<String, Hand> hands = new ConcurrentHashMap<String, Hand>();

    @Override
    public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        GameServer.Account account = client.account;
        if (account == null || account.game != GAME || account.table < 0) {
            return false;
        }
        Hand hand = hands.get(GameServer.tableKey(account));
        switch (id) {
            case 25: // start: each seat gets 26 with its two card codes
                deal(server, account);
                return true;
            case 3: { // draw (RequestBuilder.requestSync): the drawer gets 31 B code, the others 50
                if (hand == null || hand.deck.isEmpty()) {
                    return true;
                }
                byte code = hand.deck.remove(0);
                hand.cards.computeIfAbsent((int) account.seat, k -> new ArrayList<Byte>()).add(code);
                MessageBody out = new MessageBody();
                out.writeByte(code);
                client.send(31, out);
                server.toTable(account, 50, new MessageBody(), false);
                return true;
            }
            case 2: // stand (RequestBuilder.requestRefresh): 119 to the table, the turn moves on
                server.toTable(account, 119, new MessageBody(), true);
                if (hand != null && account.seat != hand.dealer) {
                    hand.turn = account.seat;
                    moveOn(server, account, hand);
                }
                return true;
            case 34: // the dealer checks a player: B seat -> 35 B seat, the dealer's and the player's cards
                if (hand != null) {
                    show(server, account, hand, in.readByte());
                }
                return true;
            case 37: // the dealer checks every player
                if (hand != null) {
                    for (int seat : hand.cards.keySet()) {
                        if (seat != hand.dealer) {
                            show(server, account, hand, seat);
                        }
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /** 35: B seat, B count, the dealer's codes, B count, the player's codes; the last check ends the hand. */
    static void show(GameServer server, GameServer.Account account, Hand hand, int seat) {
        List<Byte> player = hand.cards.get(seat);
        if (player == null) {
            return;
        }
        List<Byte> dealer = hand.cards.get(hand.dealer);
        MessageBody out = new MessageBody();
        out.writeByte((byte) seat);
        GameServer.writeCodes(out, dealer);
        GameServer.writeCodes(out, player);
        server.toTable(account, 35, out, true);
        if (hand.checked.add(seat) && hand.checked.size() == hand.cards.size() - 1) {
            server.handOver(account, true);
        }
    }

    /**
     * The turn goes round from the seat in turn: each player the stand-in seated itself stands
     * (119 to the table, as a client's stand), as the plainest player would, until the dealer or a
     * player with a client of its own is to play.
     */
    static void moveOn(GameServer server, GameServer.Account account, Hand hand) {
        GameServer.Account[] seated = server.seats(account);
        while (true) {
            int next = hand.turn;
            do {
                next = (next + 1) % seated.length;
            } while (!hand.cards.containsKey(next));
            hand.turn = next;
            if (next == hand.dealer || seated[next] == null || server.connected(seated[next])) {
                return;
            }
            server.toTable(account, 119, new MessageBody(), true);
        }
    }

    void deal(GameServer server, GameServer.Account starter) {
        GameServer.Account[] seated = server.seats(starter);
        Hand hand = new Hand();
        hand.deck.addAll(GameServer.deck());
        hand.dealer = GameServer.seatOf(seated, starter);
        hand.turn = hand.dealer;
        hands.put(GameServer.tableKey(starter), hand);
        for (int seat = 0; seat < seated.length; seat++) {
            if (seated[seat] == null) {
                continue;
            }
            List<Byte> cards = new ArrayList<Byte>();
            cards.add(hand.deck.remove(0));
            cards.add(hand.deck.remove(0));
            hand.cards.put(seat, cards);
            MessageBody deal = new MessageBody();
            for (byte code : cards) {
                deal.writeByte(code);
            }
            for (GameServer.Client other : server.clients()) {
                if (other.account == seated[seat]) {
                    other.send(26, deal);
                }
            }
        }
        if (hand.dealer >= 0) {
            moveOn(server, starter, hand);
        }
    }
}
