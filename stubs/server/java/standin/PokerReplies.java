// Stands in for the game server's Texas hold'em table (game 3): deals two cards to each player from
// a shuffled deck when the owner starts (26 B first seat, two card codes) and, after a follow,
// closes the betting round (119) and turns the next table cards (31: three, then one, then one);
// bets as BetReplies.
package standin;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.game.net.message.MessageBody;

public final class PokerReplies extends BetReplies {
    /** What is left of each table's deck, and the table cards turned. */
    private final Map<String, List<Byte>> decks = new ConcurrentHashMap<String, List<Byte>>();
    private final Map<String, Integer> turned = new ConcurrentHashMap<String, Integer>();

    public PokerReplies() {
        super((byte) 3);
    }

    @Override
    void deal(GameServer server, GameServer.Account starter) {
        List<Byte> deck = deck();
        decks.put(GameServer.tableKey(starter), deck);
        turned.put(GameServer.tableKey(starter), 0);
        GameServer.Account[] seated = server.seats(starter);
        for (GameServer.Client other : server.clients()) {
            if (other.account != null && GameServer.seatOf(seated, other.account) >= 0) {
                MessageBody deal = new MessageBody();
                deal.writeByte(starter.seat);
                for (int k = 0; k < 2; k++) {
                    deal.writeByte(deck.remove(0));
                }
                other.send(26, deal);
            }
        }
    }

    @Override
    void followed(GameServer server, GameServer.Account account) {
        String table = GameServer.tableKey(account);
        List<Byte> deck = decks.get(table);
        int shown = turned.getOrDefault(table, 5);
        if (deck == null || shown >= 5) {
            return;
        }
        int count = shown == 0 ? 3 : 1;
        turned.put(table, shown + count);
        server.toTable(account, 119, new MessageBody(), true);
        MessageBody cards = new MessageBody();
        for (int k = 0; k < count; k++) {
            cards.writeByte(deck.remove(0));
        }
        server.toTable(account, 31, cards, true);
    }
}
