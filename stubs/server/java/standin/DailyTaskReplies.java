// Stands in for the game server's daily tasks: the task list (40) and a claim (41).
// Progress follows what the player did in the run: logins, and games played (tables joined, by
// the join 7 or an accepted invitation 68). A finished task pays its reward once when claimed;
// a claim of an unfinished or paid task gets no answer.
package standin;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.game.net.command.Command;
import org.game.net.message.MessageBody;

public final class DailyTaskReplies implements GameServer.Replies {
    /** The tasks, by kind 1, 2: label, reward, target. */
    static final String[] LABELS = {"Đăng nhập vào game", "Chơi 3 ván bài"};
    public static final int[] REWARDS = {1000, 3000};
    static final int[] TARGETS = {1, 3};

    private final Map<String, Integer> logins = new ConcurrentHashMap<String, Integer>();
    private final Map<String, Integer> games = new ConcurrentHashMap<String, Integer>();
    private final Set<String> paid = ConcurrentHashMap.newKeySet();

    int progress(String name, int kind) {
        return (kind == 1 ? logins : games).getOrDefault(name, 0);
    }

    @Override
    public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        if (id == Command.LOGIN || id == Command.LOGIN_NAME) {
            // counted only: the common replies log the player in
            MessageBody copy = new MessageBody(in.toBytes());
            GameServer.Account account = server.accounts.get(copy.readString());
            if (account != null && (id == Command.LOGIN_NAME || account.password.equals(copy.readString()))) {
                logins.merge(account.name, 1, Integer::sum);
            }
            return false;
        }
        if (client.account == null) {
            return false;
        }
        String name = client.account.name;
        MessageBody out = new MessageBody();
        switch (id) {
            case 7:
            case 68:
                games.merge(name, 1, Integer::sum);
                return false;
            case 40: // -> 40 B, then per task: B kind, I reward, I target, I progress, B paid, S label
                out.writeByte((byte) 0);
                for (int kind = 1; kind <= LABELS.length; kind++) {
                    out.writeByte((byte) kind);
                    out.writeInt(REWARDS[kind - 1]);
                    out.writeInt(TARGETS[kind - 1]);
                    out.writeInt(Math.min(progress(name, kind), TARGETS[kind - 1]));
                    out.writeByte((byte) (paid.contains(name + kind) ? 1 : 0));
                    out.writeString(LABELS[kind - 1]);
                }
                client.send(40, out);
                return true;
            case 41: { // B kind -> 41 B kind, I paid, B kind, I reward, I target, I progress, B 1, S label
                int kind = in.readByte();
                if (kind < 1 || kind > LABELS.length || progress(name, kind) < TARGETS[kind - 1]
                        || !paid.add(name + kind)) {
                    return true;
                }
                client.account.balance += REWARDS[kind - 1];
                out.writeByte((byte) kind);
                out.writeInt(REWARDS[kind - 1]);
                out.writeByte((byte) kind);
                out.writeInt(REWARDS[kind - 1]);
                out.writeInt(TARGETS[kind - 1]);
                out.writeInt(TARGETS[kind - 1]);
                out.writeByte((byte) 1);
                out.writeString(LABELS[kind - 1]);
                client.send(41, out);
                return true;
            }
            default:
                return false;
        }
    }
}
