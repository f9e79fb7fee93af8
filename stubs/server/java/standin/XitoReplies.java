// Stands in for the game server's Xito table (five-card stud, game 2): deals two cards to each
// player from a shuffled deck when the owner starts (26, two card codes); relays the card each
// player shows (16 -> 29 B seat, B card; a player the stand-in seated itself shows its first card);
// once every player has shown one, and after each follow, turns the next card of each seat (31
// {B seat, B card}*) up to five; bets as BetReplies. A follow once the hands hold five cards is the
// showdown: 36 B winner (BetReplies.pokerRank, the first seat of the best), then each hand still
// in shows the card it kept down {B seat, B card}*. A ping during a hand gets the hand as it stands
// (state). Every seat pays the table's bet at the deal (ante).
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.game.net.message.MessageBody;

import archer.common.Card;
import archer.common.PokerHand;

public final class XitoReplies extends BetReplies {
    private final Map<String, List<Byte>> decks = new ConcurrentHashMap<String, List<Byte>>();
    /** Each player's cards of the deal, and the players that have shown a card. */
    private final Map<GameServer.Account, Byte> shown = new ConcurrentHashMap<GameServer.Account, Byte>();

    public XitoReplies() {
        super((byte) 2);
    }

    @Override
    public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        GameServer.Account account = client.account;
        if (id == 16 && account != null && account.game == 2 && hands.containsKey(account)) {
            show(server, account, in.readByte());
            GameServer.Account[] seated = server.seats(account);
            for (GameServer.Account other : seated) {
                if (other != null && !shown.containsKey(other) && !connected(server, other)) {
                    show(server, account, other, hands.get(other).get(0));
                }
            }
            for (GameServer.Account other : seated) {
                if (other != null && !shown.containsKey(other)) {
                    return true;
                }
            }
            turnCards(server, account);
            turn(server, account, account.seat);
            return true;
        }
        return super.answer(server, client, id, in);
    }

    @Override
    void deal(GameServer server, GameServer.Account starter) {
        List<Byte> deck = GameServer.deck();
        decks.put(GameServer.tableKey(starter), deck);
        for (GameServer.Account seated : server.seats(starter)) {
            if (seated != null) {
                List<Byte> hand = new ArrayList<Byte>();
                hand.add(deck.remove(0));
                hand.add(deck.remove(0));
                hands.put(seated, hand);
                shown.remove(seated);
            }
        }
        for (GameServer.Client other : server.clients()) {
            List<Byte> hand = other.account == null ? null : hands.get(other.account);
            if (hand != null && GameServer.seatOf(server.seats(starter), other.account) >= 0) {
                MessageBody deal = new MessageBody();
                for (byte code : hand) {
                    deal.writeByte(code);
                }
                other.send(26, deal);
            }
        }
    }

    private void show(GameServer server, GameServer.Account player, byte code) {
        show(server, player, player, code);
    }

    private void show(GameServer server, GameServer.Account at, GameServer.Account player, byte code) {
        shown.put(player, code);
        MessageBody card = new MessageBody();
        card.writeByte(player.seat);
        card.writeByte(code);
        server.toTable(at, 29, card, true);
    }

    @Override
    boolean followed(GameServer server, GameServer.Account account) {
        for (GameServer.Account seated : server.seats(account)) {
            List<Byte> hand = seated == null ? null : hands.get(seated);
            if (hand != null && hand.size() < 5) {
                server.toTable(account, 119, new MessageBody(), true);
                turnCards(server, account);
                return true;
            }
        }
        return false;
    }

    /** The table's bet from every seat, as GameTableScreen.onDeal takes it. */
    @Override
    int ante(GameServer server, GameServer.Account starter, int seat) {
        return server.stake(starter);
    }

    @Override
    List<Integer> winners(GameServer server, GameServer.Account at, List<Integer> inHand) {
        GameServer.Account[] seated = server.seats(at);
        return best(inHand, seat -> pokerRank(hands.get(seated[seat]))).subList(0, 1);
    }

    @Override
    MessageBody result(GameServer server, GameServer.Account at, List<Integer> winners, List<Integer> shown) {
        GameServer.Account[] seated = server.seats(at);
        MessageBody out = new MessageBody();
        out.writeByte((byte) (int) winners.get(0));
        for (int seat : shown) {
            List<Byte> hand = hands.get(seated[seat]);
            Byte up = this.shown.get(seated[seat]);
            out.writeByte((byte) seat);
            out.writeByte(hand.get(0).equals(up) ? hand.get(1) : hand.get(0));
        }
        return out;
    }

    /**
     * The hand as GameTableScreen.onMessage reads it: B 2 until every hand has shown a card, then
     * 3 (betting); I the table's bet, I the pot, B the best hand face up and B the seat in focus
     * (that seat); then each seat dealt: B seat, I what it has put in, B shown, B in the hand, for
     * a seat that has shown B count and its cards face up, and for the account's own seat the
     * cards it keeps down (the one left once it has shown, else both).
     */
    @Override
    public MessageBody state(GameServer server, GameServer.Account account) {
        if (!dealtIn(server, account) || !hands.containsKey(account)) {
            return null;
        }
        String table = GameServer.tableKey(account);
        GameServer.Account[] dealt = dealt(server, account);
        List<Integer> seats = new ArrayList<Integer>();
        List<Integer> showing = new ArrayList<Integer>();
        for (int seat = 0; seat < dealt.length; seat++) {
            if (dealt[seat] != null) {
                seats.add(seat);
                if (shown.containsKey(dealt[seat])) {
                    showing.add(seat);
                }
            }
        }
        int best = showing.isEmpty() ? -1 : best(showing, seat -> {
            PokerHand hand = new PokerHand();
            for (byte code : up(dealt[seat])) {
                hand.add(Card.fromCode(code));
            }
            return hand.handType();
        }).get(0);
        int pot = 0;
        for (int seat : seats) {
            pot += bets.get(dealt[seat]);
        }
        MessageBody out = new MessageBody();
        out.writeByte((byte) (showing.size() == seats.size() ? 3 : 2));
        out.writeInt(server.stake(account));
        out.writeInt(pot);
        out.writeByte((byte) best);
        out.writeByte((byte) best);
        for (int seat : seats) {
            GameServer.Account player = dealt[seat];
            List<Byte> hand = hands.get(player);
            Byte up = shown.get(player);
            out.writeByte((byte) seat);
            out.writeInt(bets.get(player));
            out.writeByte((byte) (up != null ? 1 : 0));
            out.writeByte((byte) (folded.get(table).contains(seat) ? 0 : 1));
            if (up != null) {
                GameServer.writeCodes(out, up(player));
            }
            if (player == account) {
                if (up == null || !hand.get(0).equals(up)) {
                    out.writeByte(hand.get(0));
                }
                if (up == null || !hand.get(1).equals(up)) {
                    out.writeByte(hand.get(1));
                }
            }
        }
        return out;
    }

    /** The player's cards face up: the one shown, then the ones turned. */
    private List<Byte> up(GameServer.Account player) {
        List<Byte> up = new ArrayList<Byte>();
        if (shown.containsKey(player)) {
            List<Byte> hand = hands.get(player);
            up.add(shown.get(player));
            up.addAll(hand.subList(2, hand.size()));
        }
        return up;
    }

    /** 31: the next card of each seat, while the hands hold fewer than five. */
    private void turnCards(GameServer server, GameServer.Account account) {
        List<Byte> deck = decks.get(GameServer.tableKey(account));
        if (deck == null) {
            return;
        }
        MessageBody cards = new MessageBody();
        boolean any = false;
        GameServer.Account[] seated = server.seats(account);
        for (int seat = 0; seat < seated.length; seat++) {
            List<Byte> hand = seated[seat] == null ? null : hands.get(seated[seat]);
            if (hand != null && hand.size() < 5) {
                byte code = deck.remove(0);
                hand.add(code);
                cards.writeByte((byte) seat);
                cards.writeByte(code);
                any = true;
            }
        }
        if (any) {
            server.toTable(account, 31, cards, true);
        }
    }
}
