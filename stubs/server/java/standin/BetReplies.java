// Stands in for the game server's betting rounds at the Xito, Lieng and Poker tables: keeps each
// table's pot from the bets the clients send and relays each bet (120 I amount), fold (-2 B seat)
// and the next turn (122 I seat) to the table. A player the stand-in seated itself follows when
// its turn comes. The hand ends when all but one have folded (the pot to the one left) or when a
// follow closes the last betting round (a showdown: every hand still in is shown and the game's
// hand rules in archer.common name the winners, pokerRank at Xito and Poker); each game's replies
// deal the cards and write the end (36) as its table reads it; the results stay on view, then the
// table waits for the next start (GameServer.handOver). A ping during a hand gets the table as it
// stands: each game's replies write the table state (51) as its table reads it. The pot starts
// with what each game's table takes from the balances at the deal (ante). No bet takes more than
// the seat holds, and a seat with nothing left has no more turns in the hand: once at most one
// seat in it holds money, a follow turns the rest of the cards and shows the hands down. Each
// change to a balance is sent to its player (-114, GameServer.balanceChanged).
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.ToIntFunction;

import org.game.net.message.MessageBody;

import archer.common.Card;
import archer.common.PokerHand;

abstract class BetReplies implements GameServer.Replies {
    private final byte game;
    /** The bets of each table, by table key. */
    final Map<String, Integer> pots = new ConcurrentHashMap<String, Integer>();
    /** The amount to follow at each table: the last bet. */
    final Map<String, Integer> toFollow = new ConcurrentHashMap<String, Integer>();
    /** The seats that folded in each table's hand under way; a table with no hand under way has none. */
    final Map<String, Set<Integer>> folded = new ConcurrentHashMap<String, Set<Integer>>();
    /** The seat that started each table's hand and the seat in turn. */
    final Map<String, Integer> starters = new ConcurrentHashMap<String, Integer>();
    final Map<String, Integer> turns = new ConcurrentHashMap<String, Integer>();
    /** What each player dealt into the hand under way has put in: its ante at the deal, then its bets. */
    final Map<GameServer.Account, Integer> bets = new ConcurrentHashMap<GameServer.Account, Integer>();
    /** The cards each player was dealt into the hand under way. */
    final Map<GameServer.Account, List<Byte>> hands = new ConcurrentHashMap<GameServer.Account, List<Byte>>();

    BetReplies(byte game) {
        this.game = game;
    }

    /** The owner's start (25): each game deals its own way. */
    abstract void deal(GameServer server, GameServer.Account starter);

    /**
     * What the seat puts in at the deal, taken from its balance into the pot as the game's table
     * takes it from the seat's shown balance.
     */
    int ante(GameServer server, GameServer.Account starter, int seat) {
        return 0;
    }

    /** The winners among the seats still in the hand, by the game's hand rules. */
    abstract List<Integer> winners(GameServer server, GameServer.Account at, List<Integer> inHand);

    /**
     * Deals each seat its cards from the deck into hands, and sends each player at the table its
     * own (26 B the starter's seat, the card codes); Lieng and Poker deal so.
     */
    void dealHands(GameServer server, GameServer.Account starter, List<Byte> deck, int count) {
        GameServer.Account[] seated = server.seats(starter);
        for (GameServer.Account player : seated) {
            if (player != null) {
                hands.put(player, new ArrayList<Byte>(deck.subList(0, count)));
                deck.subList(0, count).clear();
            }
        }
        for (GameServer.Client other : server.clients()) {
            if (other.account != null && GameServer.seatOf(seated, other.account) >= 0) {
                MessageBody deal = new MessageBody();
                deal.writeByte(starter.seat);
                for (byte code : hands.get(other.account)) {
                    deal.writeByte(code);
                }
                other.send(26, deal);
            }
        }
    }

    /**
     * 36 as the game's table reads it: B the number of winners, B each winner's seat, then for
     * each seat shown B seat and its cards (Lieng and Poker; Xito writes its own).
     */
    MessageBody result(GameServer server, GameServer.Account at, List<Integer> winners, List<Integer> shown) {
        GameServer.Account[] seated = server.seats(at);
        MessageBody out = new MessageBody();
        out.writeByte((byte) winners.size());
        for (int seat : winners) {
            out.writeByte((byte) seat);
        }
        for (int seat : shown) {
            out.writeByte((byte) seat);
            for (byte code : hands.get(seated[seat])) {
                out.writeByte(code);
            }
        }
        return out;
    }

    /**
     * The seats of the table state (51) for Lieng and Poker: each seat dealt, B seat, I what it
     * has put in, B still in the hand, and for the account's own seat its cards.
     */
    void writeSeats(MessageBody out, GameServer server, GameServer.Account account) {
        String table = GameServer.tableKey(account);
        GameServer.Account[] dealt = dealt(server, account);
        for (int seat = 0; seat < dealt.length; seat++) {
            if (dealt[seat] != null) {
                out.writeByte((byte) seat);
                out.writeInt(bets.get(dealt[seat]));
                out.writeByte((byte) (folded.get(table).contains(seat) ? 0 : 1));
                if (dealt[seat] == account) {
                    for (byte code : hands.get(account)) {
                        out.writeByte(code);
                    }
                }
            }
        }
    }

    @Override
    public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        GameServer.Account account = client.account;
        if (account == null || account.game != game || account.table < 0) {
            return false;
        }
        String table = GameServer.tableKey(account);
        switch (id) {
            case 25:
                pots.put(table, 0);
                toFollow.put(table, server.stake(account));
                folded.put(table, ConcurrentHashMap.<Integer>newKeySet());
                starters.put(table, (int) account.seat);
                bets.keySet().removeIf(player -> GameServer.tableKey(player).equals(table));
                GameServer.Account[] seated = server.seats(account);
                for (int seat = 0; seat < seated.length; seat++) {
                    if (seated[seat] != null) {
                        int ante = ante(server, account, seat);
                        bets.put(seated[seat], ante);
                        pots.merge(table, ante, Integer::sum);
                        seated[seat].balance -= ante;
                        server.balanceChanged(seated[seat]);
                    }
                }
                deal(server, account);
                turn(server, account, account.seat);
                return true;
            case 117: // follow: the last bet again
                bet(server, account, toFollow.getOrDefault(table, server.stake(account)), true);
                return true;
            case 118: { // raise: I amount, -1 for all the player's money
                int amount = in.readInt();
                bet(server, account, amount < 0 ? account.balance : amount, false);
                return true;
            }
            case 113: { // fold
                MessageBody fold = new MessageBody();
                fold.writeByte(account.seat);
                server.toTable(account, -2, fold, true);
                Set<Integer> out = folded.get(table);
                if (out != null) {
                    out.add((int) account.seat);
                    if (inHand(server, account).size() == 1) {
                        end(server, account, false);
                        return true;
                    }
                }
                turn(server, account, next(server, account));
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * After a follow: a game that shows table cards turns the next ones and returns true; false
     * when the follow closed the last betting round.
     */
    boolean followed(GameServer server, GameServer.Account account) {
        return false;
    }

    /**
     * 120 the amount, at most what the seat holds; after a follow the game's table cards (all the
     * rest once at most one seat in the hand holds money), or the showdown; then 122 the next seat.
     */
    void bet(GameServer server, GameServer.Account account, int amount, boolean follow) {
        String table = GameServer.tableKey(account);
        amount = Math.min(amount, account.balance);
        pots.merge(table, amount, Integer::sum);
        bets.merge(account, amount, Integer::sum);
        toFollow.put(table, amount);
        account.balance -= amount;
        server.balanceChanged(account);
        MessageBody push = new MessageBody();
        push.writeInt(amount);
        server.toTable(account, 120, push, true);
        GameServer.Account[] seated = server.seats(account);
        boolean more = follow && followed(server, account);
        while (more && inHand(server, account).stream().filter(seat -> seated[seat].balance > 0).count() < 2) {
            more = followed(server, account);
        }
        if (follow && !more && folded.containsKey(table)) {
            end(server, account, true);
            return;
        }
        turn(server, account, next(server, account));
    }

    /**
     * 122: the turn passes to the seat; a player the stand-in seated itself follows at once. A seat
     * with nothing left passes the turn on while another seat in the hand holds money.
     */
    void turn(GameServer server, GameServer.Account at, int seat) {
        GameServer.Account[] seated = server.seats(at);
        GameServer.Account player = seated[seat];
        if (player != null && player.balance <= 0 && folded.containsKey(GameServer.tableKey(at))
                && inHand(server, at).stream().anyMatch(other -> seated[other].balance > 0)) {
            turn(server, player, next(server, player));
            return;
        }
        MessageBody turn = new MessageBody();
        turn.writeInt(seat);
        turns.put(GameServer.tableKey(at), seat);
        server.toTable(at, 122, turn, true);
        if (player != null && !connected(server, player) && folded.containsKey(GameServer.tableKey(at))) {
            bet(server, player, toFollow.getOrDefault(GameServer.tableKey(at), server.stake(at)), true);
        }
    }

    /** 36: the pot to the winners; the hand is over. */
    void end(GameServer server, GameServer.Account at, boolean showdown) {
        String table = GameServer.tableKey(at);
        List<Integer> inHand = inHand(server, at);
        List<Integer> winners = showdown ? winners(server, at, inHand) : inHand;
        int pot = pots.getOrDefault(table, 0);
        GameServer.Account[] seated = server.seats(at);
        for (int seat : winners) {
            seated[seat].balance += pot / winners.size();
            server.balanceChanged(seated[seat]);
        }
        pots.put(table, 0);
        folded.remove(table);
        server.toTable(at, 36, result(server, at, winners, showdown ? inHand : Collections.<Integer>emptyList()), true);
        server.handOver(at, true);
    }

    /**
     * Whether a hand is under way at the account's table of this game and the account, seated
     * there, was dealt into it; a ping then gets the table as it stands (state), not a new seating.
     */
    boolean dealtIn(GameServer server, GameServer.Account account) {
        return account.game == game && account.table >= 0 && folded.containsKey(GameServer.tableKey(account))
                && bets.containsKey(account) && GameServer.seatOf(server.seats(account), account) >= 0;
    }

    /** The players dealt into the hand under way at the account's table, by seat; null for the other seats. */
    GameServer.Account[] dealt(GameServer server, GameServer.Account at) {
        GameServer.Account[] seated = server.seats(at).clone();
        for (int seat = 0; seat < seated.length; seat++) {
            if (seated[seat] != null && !bets.containsKey(seated[seat])) {
                seated[seat] = null;
            }
        }
        return seated;
    }

    /** The taken seats that have not folded. */
    List<Integer> inHand(GameServer server, GameServer.Account at) {
        Set<Integer> out = folded.getOrDefault(GameServer.tableKey(at), Collections.<Integer>emptySet());
        GameServer.Account[] seated = server.seats(at);
        List<Integer> seats = new ArrayList<Integer>();
        for (int seat = 0; seat < seated.length; seat++) {
            if (seated[seat] != null && !out.contains(seat)) {
                seats.add(seat);
            }
        }
        return seats;
    }

    /** The seats with the highest score. */
    static List<Integer> best(List<Integer> seats, ToIntFunction<Integer> score) {
        List<Integer> best = new ArrayList<Integer>();
        int high = Integer.MIN_VALUE;
        for (int seat : seats) {
            int s = score.applyAsInt(seat);
            if (s > high) {
                best.clear();
                high = s;
            }
            if (s == high) {
                best.add(seat);
            }
        }
        return best;
    }

    /**
     * A poker hand's rank: its PokerHand.handType, then the cards of its bestHand() by group size,
     * then rank (an ace high, but low in a straight to five); only hands equal in every card tie.
     */
    static int pokerRank(List<Byte> codes) {
        PokerHand hand = new PokerHand();
        for (byte code : codes) {
            hand.insertSorted(Card.fromCode(code));
        }
        int type = hand.handType();
        List<Integer> ranks = new ArrayList<Integer>();
        int[] groups = new int[15];
        for (Card card : hand.bestHand()) {
            ranks.add(card.rank == 1 ? 14 : (int) card.rank);
        }
        if ((type == 4 || type == 8) && ranks.contains(2)) {
            Collections.replaceAll(ranks, 14, 1);
        }
        for (int rank : ranks) {
            groups[rank]++;
        }
        ranks.sort(Comparator.comparing((Integer rank) -> groups[rank] * 16 + rank).reversed());
        int score = type;
        for (int rank : ranks) {
            score = score * 16 + rank;
        }
        return score;
    }

    /** The next taken seat after the account's that has not folded. */
    int next(GameServer server, GameServer.Account account) {
        GameServer.Account[] seated = server.seats(account);
        Set<Integer> out = folded.getOrDefault(GameServer.tableKey(account), Collections.<Integer>emptySet());
        for (int k = 1; k <= seated.length; k++) {
            int seat = (account.seat + k) % seated.length;
            if (seated[seat] != null && !out.contains(seat)) {
                return seat;
            }
        }
        return account.seat;
    }

    /** Whether a client is logged in as the account (else the stand-in seated it itself). */
    static boolean connected(GameServer server, GameServer.Account account) {
        for (GameServer.Client client : server.clients()) {
            if (client.account == account) {
                return true;
            }
        }
        return false;
    }

}
