// Stands in for the game server's Texas hold'em table (game 3): deals two cards to each player from
// a shuffled deck when the owner starts (26 B first seat, two card codes) and, after a follow,
// closes the betting round (119) and turns the next table cards (31: three, then one, then one);
// a follow once all five are turned is the showdown: 36 B count, the winners' seats (the best
// BetReplies.pokerRank of each hand with the table cards), then each hand still in {B seat, two
// card codes}*. Bets as BetReplies. A ping during a hand gets the hand as it stands (state).
// The starter and the next seat pay the blinds at the deal (ante).
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.game.net.message.MessageBody;

public final class PokerReplies extends BetReplies {
    /** What is left of each table's deck, and the table cards turned. */
    private final Map<String, List<Byte>> decks = new ConcurrentHashMap<String, List<Byte>>();
    private final Map<String, List<Byte>> turned = new ConcurrentHashMap<String, List<Byte>>();

    public PokerReplies() {
        super((byte) 3);
    }

    @Override
    void deal(GameServer server, GameServer.Account starter) {
        List<Byte> deck = GameServer.deck();
        decks.put(GameServer.tableKey(starter), deck);
        turned.put(GameServer.tableKey(starter), new ArrayList<Byte>());
        dealHands(server, starter, deck, 2);
    }

    @Override
    boolean followed(GameServer server, GameServer.Account account) {
        String table = GameServer.tableKey(account);
        List<Byte> deck = decks.get(table);
        List<Byte> shown = turned.get(table);
        if (deck == null || shown == null || shown.size() >= 5) {
            return false;
        }
        int count = shown.isEmpty() ? 3 : 1;
        server.toTable(account, 119, new MessageBody(), true);
        MessageBody cards = new MessageBody();
        for (int k = 0; k < count; k++) {
            byte code = deck.remove(0);
            shown.add(code);
            cards.writeByte(code);
        }
        server.toTable(account, 31, cards, true);
        return true;
    }

    /**
     * The hand as table/GameTable.onMessage reads it: B 3 (betting), I the small and I the big
     * blind (twice and three times the table's bet, as the client reckons them), B the seat in
     * turn, B the dealer (the starter), B the cursor (the seat in turn), the table cards (B count,
     * codes), then each seat dealt: B seat, I what it has put in, B in the hand, and for the
     * account's own seat its two card codes.
     */
    @Override
    public MessageBody state(GameServer server, GameServer.Account account) {
        String table = GameServer.tableKey(account);
        List<Byte> shown = turned.get(table);
        if (!dealtIn(server, account) || !hands.containsKey(account) || shown == null) {
            return null;
        }
        int turn = turns.getOrDefault(table, (int) account.seat);
        MessageBody out = new MessageBody();
        out.writeByte((byte) 3);
        out.writeInt(server.stake(account) * 2);
        out.writeInt(server.stake(account) * 3);
        out.writeByte((byte) turn);
        out.writeByte((byte) (int) starters.getOrDefault(table, turn));
        out.writeByte((byte) turn);
        GameServer.writeCodes(out, shown);
        writeSeats(out, server, account);
        return out;
    }

    /**
     * The blinds, as table/GameTable.playCard takes them: the table's bet from the starter, twice
     * it from the next seat.
     */
    @Override
    int ante(GameServer server, GameServer.Account starter, int seat) {
        int stake = server.stake(starter);
        return seat == starter.seat ? stake : seat == next(server, starter) ? 2 * stake : 0;
    }

    @Override
    List<Integer> winners(GameServer server, GameServer.Account at, List<Integer> inHand) {
        GameServer.Account[] seated = server.seats(at);
        List<Byte> table = turned.get(GameServer.tableKey(at));
        return best(inHand, seat -> {
            List<Byte> cards = new ArrayList<Byte>(hands.get(seated[seat]));
            cards.addAll(table);
            return pokerRank(cards);
        });
    }

}
