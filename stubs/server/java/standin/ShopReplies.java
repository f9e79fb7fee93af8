// Stands in for the game server's shop: the price of a catalog item (-93) and its
// purchase (127), from a small item table; the balance is taken on a buy, or the buy is refused
// when the balance is short. Item ids are AvatarCatalog's shop ids 10-21.
package standin;

import org.game.net.message.MessageBody;

public final class ShopReplies implements GameServer.Replies {
    /** CheckResult.NotEnoughMoney's ordinal, as the -4 refusal carries it. */
    public static final byte NOT_ENOUGH_MONEY = 1;

    /** The price of a shop item: 1000 for the first, 500 more for each next id. */
    public static int price(int item) {
        return 1000 + (item - 10) * 500;
    }

    /** The points an item counts for: a tenth of its price. */
    static int score(int item) {
        return price(item) / 10;
    }

    static boolean isShopItem(int item) {
        return item >= 10 && item <= 21;
    }

    @Override
    public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        MessageBody out = new MessageBody();
        switch (id) {
            case -93: { // price: B item -> -93 B (unused), I score, I price
                byte item = in.readByte();
                out.writeByte(item);
                out.writeInt(score(item));
                out.writeInt(price(item));
                client.send(-93, out);
                return true;
            }
            case 127: { // buy: B item -> -1 I price taken, or -4 B CheckResult when short
                byte[] rest = in.toBytes();
                int item = rest.length > 0 ? rest[0] : -1;
                if (!isShopItem(item)) {
                    return false;
                }
                GameServer.Account account = client.account;
                if (account.balance < price(item)) {
                    out.writeByte(NOT_ENOUGH_MONEY);
                    client.send(-4, out);
                } else {
                    account.balance -= price(item);
                    out.writeInt(price(item));
                    client.send(-1, out);
                }
                return true;
            }
            default:
                return false;
        }
    }
}
