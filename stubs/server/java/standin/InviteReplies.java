// Stands in for the game server's Facebook invite replies: the ids a Facebook user has
// already invited (-104) and the invites sent (-103), each id newly invited paying the config's
// invite bonus (fbivfbonus) once. Invited ids are kept per account.
package standin;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.game.net.message.MessageBody;

public final class InviteReplies implements GameServer.Replies {
    /** The bonus of each invite, as the config's default (fbivfbonus) says. */
    public static final int INVITE_BONUS = 250;

    /** The Facebook ids each account has invited. */
    private final Map<GameServer.Account, Set<String>> invited = new ConcurrentHashMap<GameServer.Account, Set<String>>();

    private Set<String> invited(GameServer.Account account) {
        return invited.computeIfAbsent(account, a -> ConcurrentHashMap.newKeySet());
    }

    @Override
    public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        GameServer.Account account = client.account;
        MessageBody out = new MessageBody();
        switch (id) {
            case -104: // S Facebook id -> -104 S id... (the ids already invited)
                in.readString();
                for (String friend : invited(account)) {
                    out.writeString(friend);
                }
                client.send(-104, out);
                return true;
            case -103: { // S Facebook id, B n, S id x n, B session type -> -103 I ids newly invited
                in.readString();
                int n = in.readByte();
                int count = 0;
                for (int i = 0; i < n; i++) {
                    if (invited(account).add(in.readString())) {
                        count++;
                    }
                }
                account.balance += count * INVITE_BONUS;
                out.writeInt(count);
                client.send(-103, out);
                return true;
            }
            default:
                return false;
        }
    }
}
