// Stands in for the game server's Lieng table (game 6): deals three cards to each player from a
// shuffled deck when the owner starts (26 B first seat, three card codes); bets as BetReplies, in
// one betting round: the first follow is the showdown, 36 B count, the winners' seats (the best
// ThreeCardHand.getHandRank, then getBaccaratPoints), then each hand still in {B seat, three card
// codes}*. A ping during a hand gets the hand as it stands (state). Every seat pays the table's
// bet at the deal (ante).
package standin;

import java.util.List;

import org.game.net.message.MessageBody;

import archer.common.Card;
import archer.common.ThreeCardHand;

public final class LiengReplies extends BetReplies {
    public LiengReplies() {
        super((byte) 6);
    }

    @Override
    void deal(GameServer server, GameServer.Account starter) {
        dealHands(server, starter, GameServer.deck(), 3);
    }

    /**
     * The hand as MeldGame.onMessage reads it: B 3 (betting), I the players in the hand, I the pot,
     * B the starter's seat twice and B the seat in turn, then each seat dealt: B seat, I what it
     * has put in, B in the hand, and for the account's own seat its three card codes.
     */
    @Override
    public MessageBody state(GameServer server, GameServer.Account account) {
        if (!dealtIn(server, account) || !hands.containsKey(account)) {
            return null;
        }
        String table = GameServer.tableKey(account);
        GameServer.Account[] dealt = dealt(server, account);
        int pot = 0;
        int players = 0;
        for (int seat = 0; seat < dealt.length; seat++) {
            if (dealt[seat] != null) {
                pot += bets.get(dealt[seat]);
                players += folded.get(table).contains(seat) ? 0 : 1;
            }
        }
        int turn = turns.getOrDefault(table, (int) account.seat);
        int starter = starters.getOrDefault(table, turn);
        MessageBody out = new MessageBody();
        out.writeByte((byte) 3);
        out.writeInt(players);
        out.writeInt(pot);
        out.writeByte((byte) starter);
        out.writeByte((byte) starter);
        out.writeByte((byte) turn);
        writeSeats(out, server, account);
        return out;
    }

    /** The table's bet from every seat, as MeldGame.applyHand takes it. */
    @Override
    int ante(GameServer server, GameServer.Account starter, int seat) {
        return server.stake(starter);
    }

    @Override
    List<Integer> winners(GameServer server, GameServer.Account at, List<Integer> inHand) {
        GameServer.Account[] seated = server.seats(at);
        return best(inHand, seat -> {
            ThreeCardHand hand = new ThreeCardHand();
            for (byte code : hands.get(seated[seat])) {
                hand.insertSorted(Card.fromCode(code));
            }
            return hand.getHandRank() * 10 + hand.getBaccaratPoints();
        });
    }

}
