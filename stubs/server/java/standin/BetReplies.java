// Stands in for the game server's betting rounds at the Xito, Lieng and Poker tables: keeps each
// table's pot from the bets the clients send and relays each bet (120 I amount), fold (-2 B seat)
// and the next turn (122 I seat) to the table. No hand ranking; each game's replies deal the cards.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.game.net.message.MessageBody;

abstract class BetReplies implements GameServer.Replies {
    private final byte game;
    /** The bets of each table, by table key. */
    final Map<String, Integer> pots = new ConcurrentHashMap<String, Integer>();
    /** The amount to follow at each table: the last bet. */
    final Map<String, Integer> toFollow = new ConcurrentHashMap<String, Integer>();

    BetReplies(byte game) {
        this.game = game;
    }

    /** The owner's start (25): each game deals its own way. */
    abstract void deal(GameServer server, GameServer.Account starter);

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
                turn(server, account, next(server, account));
                return true;
            }
            default:
                return false;
        }
    }

    /** After a follow: a game that shows table cards turns the next ones. */
    void followed(GameServer server, GameServer.Account account) {
    }

    /** 120 the amount; after a follow the game's table cards; then 122 the next seat. */
    void bet(GameServer server, GameServer.Account account, int amount, boolean follow) {
        String table = GameServer.tableKey(account);
        pots.merge(table, amount, Integer::sum);
        toFollow.put(table, amount);
        account.balance -= amount;
        MessageBody push = new MessageBody();
        push.writeInt(amount);
        server.toTable(account, 120, push, true);
        if (follow) {
            followed(server, account);
        }
        turn(server, account, next(server, account));
    }

    /** 122: the turn passes to the seat. */
    static void turn(GameServer server, GameServer.Account at, int seat) {
        MessageBody turn = new MessageBody();
        turn.writeInt(seat);
        server.toTable(at, 122, turn, true);
    }

    /** The next taken seat after the account's. */
    static int next(GameServer server, GameServer.Account account) {
        GameServer.Account[] seated = server.seats(account);
        for (int k = 1; k <= seated.length; k++) {
            int seat = (account.seat + k) % seated.length;
            if (seated[seat] != null) {
                return seat;
            }
        }
        return account.seat;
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
