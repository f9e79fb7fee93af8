// Stands in for the game server's free-gold replies: the registration reward (97), the
// referral code (-87, its pay credited with -7), rating the app (-34), a suggested app installed (27, -78), liking the fan
// page and sharing on the wall (-28, 83, 84). Each reward is
// paid once per account (an app's once per app); referral codes are the names of the accounts made
// in the run.
package standin;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.game.net.message.MessageBody;

public final class FreeGoldReplies implements GameServer.Replies {
    /** The code the phone step "texts" to the player. */
    public static final String REGISTER_CODE = "2468";
    public static final int REGISTER_BONUS = 10000;
    public static final int REFERRAL_BONUS = 5000;
    public static final int RATE_BONUS = 3000;
    /** The like and share bonuses, as the config's defaults (fblbonus, fbabonus) say. */
    public static final int LIKE_BONUS = 2000;
    public static final int SHARE_BONUS = 2000;
    /** The gift of each suggested app (WebServer's promote_app list says the same). */
    public static final int APP_BONUS = 5000;

    /** The rewards each account was paid, by name ("register", "referral", "rate"). */
    private final Map<GameServer.Account, Set<String>> paid = new ConcurrentHashMap<GameServer.Account, Set<String>>();

    /** Pays a reward the account has not had yet; false when it has. */
    boolean pay(GameServer.Account account, String reward, int amount) {
        if (!paid.computeIfAbsent(account, a -> ConcurrentHashMap.newKeySet()).add(reward)) {
            return false;
        }
        account.balance += amount;
        return true;
    }

    boolean paid(GameServer.Account account, String reward) {
        Set<String> rewards = paid.get(account);
        return rewards != null && rewards.contains(reward);
    }

    @Override
    public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        GameServer.Account account = client.account;
        MessageBody out = new MessageBody();
        switch (id) {
            case 97: { // registration step (RequestBuilder.sendAcknowledgement): B code, S text -> 97 B code [I bonus]
                byte step = in.readByte();
                String text = in.readString();
                if (step == 1 && account.contribute == 1 && pay(account, "register", REGISTER_BONUS)) {
                    account.contribute = 0;
                    out.writeByte((byte) 6);
                    out.writeInt(REGISTER_BONUS);
                } else if (step == 2 && account.contribute == 2 && text.matches("[0-9]{10,12}")) {
                    out.writeByte((byte) 1); // the code is sent
                } else if (step == 3 && account.contribute == 2 && text.equals(REGISTER_CODE)
                        && pay(account, "register", REGISTER_BONUS)) {
                    account.contribute = 0;
                    out.writeByte((byte) 4);
                    out.writeInt(REGISTER_BONUS);
                } else {
                    out.writeByte((byte) (step == 3 ? 5 : 3)); // wrong code / refused
                }
                client.send(97, out);
                return true;
            }
            case -87: { // referral code: S code (another account's name) -> -87 B reason (0 paid + I balance), the pay credited first (-7 I bonus)
                String code = in.readString();
                if (code.equalsIgnoreCase(account.name)) {
                    out.writeByte((byte) 4);
                } else if (!server.accounts.containsKey(code)) {
                    out.writeByte((byte) 5);
                } else if (!pay(account, "referral", REFERRAL_BONUS)) {
                    out.writeByte((byte) 2);
                } else {
                    MessageBody credit = new MessageBody();
                    credit.writeInt(REFERRAL_BONUS);
                    client.send(-7, credit);
                    out.writeByte((byte) 0);
                    out.writeInt(account.balance);
                }
                client.send(-87, out);
                return true;
            }
            case -34: // back from rating the app -> -35 I bonus, once
                if (pay(account, "rate", RATE_BONUS)) {
                    out.writeInt(RATE_BONUS);
                    client.send(-35, out);
                } else {
                    out.writeString("Bạn đã nhận thưởng bình chọn rồi.");
                    client.send(-92, out);
                }
                return true;
            case 27: // suggested app installed (RequestBuilder.sendAndroidName): S package -> 27 S package, I bonus (0 when paid before)
            case -78: { // a recommended game found installed (RequestBuilder.sendPair): S package, S device -> -78 the same
                String app = in.readString();
                out.writeString(app);
                out.writeInt(pay(account, "app:" + app, APP_BONUS) ? APP_BONUS : 0);
                client.send(id, out);
                return true;
            }
            case -28: // like and share state -> -30 B liked, B shared, B 0
                out.writeByte((byte) (paid(account, "like") ? 1 : 0));
                out.writeByte((byte) (paid(account, "share") ? 1 : 0));
                out.writeByte((byte) 0);
                client.send(-30, out);
                return true;
            case 83: // back from the fan page ('S') -> 83, once; then -102
                client.send(pay(account, "like", LIKE_BONUS) ? 83 : -102, out);
                return true;
            case 84: // shared on the wall -> 84, once; then -102
                client.send(pay(account, "share", SHARE_BONUS) ? 84 : -102, out);
                return true;
            default:
                return false;
        }
    }
}
