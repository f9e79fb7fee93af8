// Stands in for the game server's Lieng table (game 6): deals three cards to each player from a
// shuffled deck when the owner starts (26 B first seat, three card codes); bets as BetReplies.
package standin;

import java.util.List;

import org.game.net.message.MessageBody;

public final class LiengReplies extends BetReplies {
    public LiengReplies() {
        super((byte) 6);
    }

    @Override
    void deal(GameServer server, GameServer.Account starter) {
        List<Byte> deck = deck();
        GameServer.Account[] seated = server.seats(starter);
        for (GameServer.Client other : server.clients()) {
            if (other.account != null && GameServer.seatOf(seated, other.account) >= 0) {
                MessageBody deal = new MessageBody();
                deal.writeByte(starter.seat);
                for (int k = 0; k < 3; k++) {
                    deal.writeByte(deck.remove(0));
                }
                other.send(26, deal);
            }
        }
    }
}
