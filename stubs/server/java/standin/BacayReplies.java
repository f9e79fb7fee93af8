// Stands in for the game server's Ba Cay table (game 1): the first seat taken is the dealer (state
// 0); a seating outside a hand gives each other seat the state its stake needs (2 until it has
// staked, then ready, 1), and a player the stand-in seated itself stakes the least. Deals three
// cards from a shuffled deck when the owner starts, or when the stand-in's own dealer has every
// stake in; keeps the pot from the bets, relays each bet and each hand turned up to the table; the
// stand-in's own players turn their hands up at once. The hand is over when every hand is turned
// up; once the results have been on view (GameServer.handOver, no -66: the client ends its round
// itself) each seat is asked for its stake again as at the seating and the stand-in's own players
// stake again. No hand ranking: the client settles the round from the hands it is shown. A ping
// during a hand gets the hand as it stands (state). The deck holds the game's 36 cards, ace to nine.
package standin;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.game.net.message.MessageBody;

public final class BacayReplies implements GameServer.Replies {
    /** The game id of Ba Cay. */
    public static final byte GAME = 1;

    /** Each player's hand of the current deal. */
    public final Map<GameServer.Account, byte[]> hands = new ConcurrentHashMap<GameServer.Account, byte[]>();
    /** The bets of each table, by table key. */
    public final Map<String, Integer> pots = new ConcurrentHashMap<String, Integer>();
    /** Each player's stake for the hand to come or under way. */
    private final Map<GameServer.Account, Integer> stakes = new ConcurrentHashMap<GameServer.Account, Integer>();
    /** The players whose hand is dealt and not yet turned up. */
    private final Set<GameServer.Account> down = ConcurrentHashMap.newKeySet();

    @Override
    public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        GameServer.Account account = client.account;
        if (account == null || account.game != GAME || account.table < 0) {
            return false;
        }
        switch (id) {
            case 1: // seating: outside a hand the common one, then each seat's state for the stakes
                if (handUnderWay(server, account)) {
                    return false;
                }
                server.sit(client);
                states(server, client);
                return true;
            case 25: // start: each player at the table gets 26 with three card codes (no seat byte)
                deal(server, account);
                return true;
            case 28: { // the hand turned up: the player gets 85, the others 29 B seat and its three cards
                client.send(85, new MessageBody());
                turnUp(server, account);
                return true;
            }
            case 81: { // bet: I amount -> 82 B seat, I amount and 44 B seat, B 1 (ready) to the table
                stake(server, account, in.readInt());
                MessageBody ready = new MessageBody();
                ready.writeByte(account.seat);
                ready.writeByte((byte) 1);
                server.toTable(account, 44, ready, true);
                GameServer.Account[] seated = server.seats(account);
                GameServer.Account dealer = seated[dealer(seated)];
                if (!BetReplies.connected(server, dealer)) {
                    for (GameServer.Account player : seated) {
                        if (player != null && player != dealer && !stakes.containsKey(player)) {
                            return true;
                        }
                    }
                    deal(server, dealer);
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * The hand as battle/GameTable.onMessage reads it: B 2 while the account's hand is down, 3 once
     * it is up, then each seat dealt: B seat, I its stake (0 for the dealer), B 1 when its hand is
     * up, and its three card codes when up or when it is the account's own.
     */
    @Override
    public MessageBody state(GameServer server, GameServer.Account account) {
        if (account.game != GAME || account.table < 0 || !hands.containsKey(account) || !handUnderWay(server, account)
                || GameServer.seatOf(server.seats(account), account) < 0) {
            return null;
        }
        MessageBody out = new MessageBody();
        out.writeByte((byte) (down.contains(account) ? 2 : 3));
        GameServer.Account[] seated = server.seats(account);
        for (int seat = 0; seat < seated.length; seat++) {
            GameServer.Account player = seated[seat];
            if (player == null || !hands.containsKey(player)) {
                continue;
            }
            boolean up = !down.contains(player);
            out.writeByte((byte) seat);
            out.writeInt(stakes.getOrDefault(player, 0));
            out.writeByte((byte) (up ? 1 : 0));
            if (up || player == account) {
                for (byte code : hands.get(player)) {
                    out.writeByte(code);
                }
            }
        }
        return out;
    }

    /** The dealer stays in state 0, each other seat has staked (1) or needs to (2). */
    private void states(GameServer server, GameServer.Client client) {
        GameServer.Account[] seated = server.seats(client.account);
        int dealer = dealer(seated);
        for (int seat = 0; seat < seated.length; seat++) {
            GameServer.Account player = seated[seat];
            boolean connected = player != null && BetReplies.connected(server, player);
            if (player == null || (seat == dealer && connected)) {
                continue;
            }
            if (seat != dealer && !connected && !stakes.containsKey(player)) {
                stake(server, player, server.stake(player));
                continue;
            }
            if (stakes.containsKey(player)) {
                MessageBody bet = new MessageBody();
                bet.writeByte((byte) seat);
                bet.writeInt(stakes.get(player));
                client.send(82, bet);
            }
            MessageBody state = new MessageBody();
            state.writeByte((byte) seat);
            state.writeByte((byte) (seat == dealer ? 0 : stakes.containsKey(player) ? 1 : 2));
            client.send(44, state);
        }
    }

    /** 82 B seat, I amount to the table; the pot keeps it. */
    private void stake(GameServer server, GameServer.Account account, int amount) {
        stakes.put(account, amount);
        pots.merge(GameServer.tableKey(account), amount, Integer::sum);
        MessageBody bet = new MessageBody();
        bet.writeByte(account.seat);
        bet.writeInt(amount);
        server.toTable(account, 82, bet, true);
    }

    private void deal(GameServer server, GameServer.Account starter) {
        List<Byte> deck = GameServer.deck();
        deck.removeIf(code -> code >= 40); // ace to nine, the ranks SumHand scores at face value
        pots.putIfAbsent(GameServer.tableKey(starter), 0);
        GameServer.Account[] seated = server.seats(starter);
        for (GameServer.Account player : seated) {
            if (player != null) {
                byte[] hand = new byte[3];
                for (int k = 0; k < 3; k++) {
                    hand[k] = deck.remove(0);
                }
                hands.put(player, hand);
                down.add(player);
            }
        }
        for (GameServer.Client other : server.clients()) {
            byte[] hand = other.account == null ? null : hands.get(other.account);
            if (hand != null && GameServer.seatOf(seated, other.account) >= 0) {
                MessageBody deal = new MessageBody();
                for (byte code : hand) {
                    deal.writeByte(code);
                }
                other.send(26, deal);
            }
        }
        for (GameServer.Account player : seated) {
            if (player != null && !BetReplies.connected(server, player)) {
                turnUp(server, player);
            }
        }
    }

    /**
     * 29 B seat and the three cards to the others; once every hand is up the hand is over and, after
     * the results, the stakes are asked for again.
     */
    private void turnUp(GameServer server, GameServer.Account account) {
        byte[] hand = hands.get(account);
        if (hand == null || !down.remove(account)) {
            return;
        }
        MessageBody shown = new MessageBody();
        shown.writeByte(account.seat);
        for (byte code : hand) {
            shown.writeByte(code);
        }
        server.toTable(account, 29, shown, false);
        if (!handUnderWay(server, account)) {
            for (GameServer.Account player : server.seats(account)) {
                if (player != null) {
                    stakes.remove(player);
                }
            }
            pots.put(GameServer.tableKey(account), 0);
            server.handOver(account, false);
            // after handOver's readies, so a dealer of the stand-in's own is the dealer (0) again
            server.afterResults(() -> {
                for (GameServer.Client other : server.clients()) {
                    if (other.account != null && GameServer.seatOf(server.seats(account), other.account) >= 0) {
                        states(server, other);
                    }
                }
            });
        }
    }

    /** Whether a hand dealt at the account's table has a hand still down. */
    private boolean handUnderWay(GameServer server, GameServer.Account account) {
        for (GameServer.Account player : server.seats(account)) {
            if (player != null && down.contains(player)) {
                return true;
            }
        }
        return false;
    }

    /** The dealer's seat: the first one taken. */
    private static int dealer(GameServer.Account[] seated) {
        for (int seat = 0; seat < seated.length; seat++) {
            if (seated[seat] != null) {
                return seat;
            }
        }
        return 0;
    }

}
