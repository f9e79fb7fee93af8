// Stands in for the game server's Chan table (game 17): when the owner starts, clears the table of
// the last hand (119) and deals 19 cards to each seat from a shuffled Chan deck (26: the seat to
// play first, the card turned from the pile, the hand) and keeps the rest as the pile. It relays
// a discard (36: out of the player's hand; 82:
// shown at the seat to the table; 120: the next seat's turn, phase 2: pass or claim), a draw (2:
// the pile's next card turned, 29 B code, B cards left; 120: the drawer's turn, phase 2), a pass
// (3: 120, the next seat's turn, phase 3: draw or claim), a win claimed (41: the claimer's turn to
// declare, phase 7), the declaration (40: the hand ends, 122, with the first combination declared,
// and the winner takes the table's bet from each other seat dealt in, -2 for each seat's change)
// and the table's Chan options (-99, to the table, kept per table). A seat with no client of its
// own plays its turns as the plainest player: it passes a discard, and draws, then passes the card
// it drew, or discards it every second draw. When a pass finds the pile used up, the hand ends
// with no winner (41, then 122 with seat -1). A player ready for the next hand (12) is shown ready
// to the table (44) and is offered to sit out or stand up (13: B shown, B seated). A seat sitting
// out (13 B 1) is shown out of the game to the others (44 B 2), its choice is put away (13 B 0, B 0)
// and it is dealt no hand until its next ready; standing up (13 B 0) frees the seat as a leave does
// (-11 to the others) and seats the player anew. It keeps no game rules: every claim wins.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.game.net.message.MessageBody;

public final class ChanReplies implements GameServer.Replies {
    /** The Chan game id. */
    public static final byte GAME = 17;
    /** Cards in a Chan hand. */
    public static final int HAND = 19;

    /** Each table's hands by seat, as card codes (rank * 4 + suit). */
    private final Map<String, Map<Integer, List<Byte>>> hands = new ConcurrentHashMap<String, Map<Integer, List<Byte>>>();
    /** Each table's pile, the cards not dealt, top first. */
    private final Map<String, List<Byte>> piles = new ConcurrentHashMap<String, List<Byte>>();
    /** Each table's turn: the seat in turn and its phase (2 pass, 3 draw, 4 discard, 7 declare). */
    private final Map<String, int[]> turns = new ConcurrentHashMap<String, int[]>();
    /** Each table's card just drawn, while the drawer has it on offer. */
    private final Map<String, Byte> drawn = new ConcurrentHashMap<String, Byte>();
    /** Each table's Chan options as the last -99 set them. */
    private final Map<String, byte[]> options = new ConcurrentHashMap<String, byte[]>();
    /** The draws each player with no client of its own has made. */
    private final Map<String, Integer> draws = new ConcurrentHashMap<String, Integer>();
    /** The players sitting out until their next ready. */
    private final Set<String> sittingOut = ConcurrentHashMap.newKeySet();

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

    /** The Chan options of the account's table as the last -99 set them, or null. */
    public byte[] options(GameServer.Account at) {
        return options.get(GameServer.tableKey(at));
    }

    @Override
    public synchronized boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        GameServer.Account account = client.account;
        if (account == null || account.game != GAME || account.table < 0) {
            return false;
        }
        String key = GameServer.tableKey(account);
        int[] turn = turns.get(key);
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
                discarded(server, account, account.seat, code);
                return true;
            }
            case 2: // draw (RequestBuilder.requestRefresh), in the seat's draw phase
                if (turn != null && turn[0] == account.seat && turn[1] == 3) {
                    draw(server, account, account.seat);
                }
                return true;
            case 3: // pass (RequestBuilder.requestSync), with a card on offer
                if (turn != null && turn[0] == account.seat && turn[1] == 2) {
                    pass(server, account, account.seat);
                }
                return true;
            case 41: // a win claimed -> 120 B seat, B 7 (declare) to the table
                turn(server, account, account.seat, 7);
                return true;
            case 40: { // declaration: B n, n x (B combination, B count) -> 122 to the table
                int n = in.readByte();
                byte kind = n > 0 ? in.readByte() : 0;
                end(server, account, account.seat, kind);
                return true;
            }
            case 12: { // ready for the next hand (RequestBuilder.sendToggle): B 1 -> 44 B seat, B 1 to the others; 13 B 1, B 1
                if (in.readByte() == 1) {
                    sittingOut.remove(account.name);
                    seatState(server, client, 1, 1);
                }
                return true;
            }
            case 13: { // sit out (RequestBuilder.sendAction): B 1 -> 44 B seat, B 2 to the others, 13 B 0, B 0; stand up: B 0 -> -11, a new seating
                if (in.readByte() == 1) {
                    sittingOut.add(account.name);
                    seatState(server, client, 2, 0);
                } else {
                    byte at = account.table;
                    server.leave(account);
                    account.table = at;
                    server.tables(account.game, account.room)[at]++;
                    server.sit(client);
                }
                return true;
            }
            case -99: { // the Chan options: six bytes, kept and relayed to the table as they are
                byte[] kept = new byte[6];
                MessageBody relayed = new MessageBody();
                for (int i = 0; i < kept.length; i++) {
                    kept[i] = in.readByte();
                    relayed.writeByte(kept[i]);
                }
                options.put(key, kept);
                server.toTable(account, -99, relayed, true);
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
        String key = GameServer.tableKey(starter);
        hands.put(key, table);
        for (int seat = 0; seat < seated.length; seat++) {
            if (seated[seat] != null && !sittingOut.contains(seated[seat].name)) {
                table.put(seat, new ArrayList<Byte>(deck.subList(0, HAND)));
                deck.subList(0, HAND).clear();
            }
        }
        byte turned = deck.remove(0);
        piles.put(key, deck);
        int first = table.containsKey((int) starter.seat) ? starter.seat : next(server, starter, starter.seat);
        server.toTable(starter, 119, new MessageBody(), true);
        for (GameServer.Client other : server.clients()) {
            if (other.account == null || !table.containsKey(GameServer.seatOf(seated, other.account))) {
                continue;
            }
            MessageBody deal = new MessageBody();
            deal.writeByte((byte) first);
            deal.writeByte(turned);
            for (byte code : table.get(GameServer.seatOf(seated, other.account))) {
                deal.writeByte(code);
            }
            other.send(26, deal);
        }
        turn(server, starter, first, 4);
    }

    /** The seat's state to the others (44 B seat, B state), and sitting out and standing up offered or not (13 B, B). */
    private static void seatState(GameServer server, GameServer.Client client, int state, int offered) {
        MessageBody shown = new MessageBody();
        shown.writeByte(client.account.seat);
        shown.writeByte((byte) state);
        server.toTable(client.account, 44, shown, false);
        MessageBody switches = new MessageBody();
        switches.writeByte((byte) offered);
        switches.writeByte((byte) offered);
        client.send(13, switches);
    }

    /** The seat's discard shown at the seat (82), then the next seat's turn with it on offer. */
    private void discarded(GameServer server, GameServer.Account at, int seat, byte code) {
        drawn.remove(GameServer.tableKey(at));
        MessageBody shown = new MessageBody();
        shown.writeByte((byte) seat);
        shown.writeByte(code);
        shown.writeByte((byte) 0);
        server.toTable(at, 82, shown, true);
        turn(server, at, next(server, at, seat), 2);
    }

    /** The pile's next card turned for the seat (29 B code, B cards left), which then passes or claims. */
    private void draw(GameServer server, GameServer.Account at, int seat) {
        List<Byte> pile = piles.get(GameServer.tableKey(at));
        if (pile == null || pile.isEmpty()) {
            end(server, at, -1, (byte) 0);
            return;
        }
        byte code = pile.remove(0);
        MessageBody turned = new MessageBody();
        turned.writeByte(code);
        turned.writeByte((byte) pile.size());
        server.toTable(at, 29, turned, true);
        drawn.put(GameServer.tableKey(at), code);
        turn(server, at, seat, 2);
    }

    /** The card on offer passed: the next seat draws, or the hand ends with the pile used up. */
    private void pass(GameServer server, GameServer.Account at, int seat) {
        drawn.remove(GameServer.tableKey(at));
        List<Byte> pile = piles.get(GameServer.tableKey(at));
        if (pile == null || pile.isEmpty()) {
            end(server, at, -1, (byte) 0);
        } else {
            turn(server, at, next(server, at, seat), 3);
        }
    }

    /** 120 B seat, B phase to the table; a seat with no client of its own then plays its turn. */
    private void turn(GameServer server, GameServer.Account at, int seat, int phase) {
        turns.put(GameServer.tableKey(at), new int[] {seat, phase});
        MessageBody out = new MessageBody();
        out.writeByte((byte) seat);
        out.writeByte((byte) phase);
        server.toTable(at, 120, out, true);
        GameServer.Account player = server.seats(at)[seat];
        for (GameServer.Client other : server.clients()) {
            if (other.account == player) {
                return;
            }
        }
        switch (phase) {
            case 2: { // it passes its draws and discards every second one; another's discard is passed
                Byte own = drawn.remove(GameServer.tableKey(at));
                if (own != null && draws.merge(player.name, 1, Integer::sum) % 2 == 0) {
                    discarded(server, at, seat, own);
                } else {
                    pass(server, at, seat);
                }
                break;
            }
            case 3:
                draw(server, at, seat);
                break;
            case 4:
                discarded(server, at, seat, hands.get(GameServer.tableKey(at)).get(seat).remove(0));
                break;
            default:
                break;
        }
    }

    /** The next seat round the table that has a player dealt in. */
    private int next(GameServer server, GameServer.Account at, int seat) {
        GameServer.Account[] seated = server.seats(at);
        Map<Integer, List<Byte>> table = hands.get(GameServer.tableKey(at));
        int next = seat;
        do {
            next = (next + 1) % seated.length;
        } while ((seated[next] == null || !table.containsKey(next)) && next != seat);
        return next;
    }

    /**
     * The hand's end: with no winner (seat -1, the pile used up) 41 first, then 122 to the table: B
     * the winner, four B 0, B the combination won with, B 0 scores. A winner takes the table's bet
     * from each other seat dealt in: -2 B seat, I change to the table for each, balances to match,
     * each sent to its player (-114).
     */
    private void end(GameServer server, GameServer.Account at, int winner, byte kind) {
        String key = GameServer.tableKey(at);
        if (winner < 0) {
            server.toTable(at, 41, new MessageBody(), true);
        }
        MessageBody end = new MessageBody();
        end.writeByte((byte) winner);
        for (int i = 0; i < 4; i++) {
            end.writeByte((byte) 0);
        }
        end.writeByte(kind);
        end.writeByte((byte) 0);
        server.toTable(at, 122, end, true);
        Map<Integer, List<Byte>> dealt = hands.remove(key);
        if (winner >= 0) {
            for (int seat : dealt.keySet()) {
                int change = seat == winner ? server.stake(at) * (dealt.size() - 1) : -server.stake(at);
                server.seats(at)[seat].balance += change;
                server.balanceChanged(server.seats(at)[seat]);
                MessageBody money = new MessageBody();
                money.writeByte((byte) seat);
                money.writeInt(change);
                server.toTable(at, -2, money, true);
            }
        }
        piles.remove(key);
        turns.remove(key);
        drawn.remove(key);
    }
}
