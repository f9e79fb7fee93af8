// Stands in for the game server's board tables, Co Tuong (game 19) and Co Up (game 20). It seats
// the players, starts a game once the seated players have set their stake, and relays each move
// to both seats; it checks no move and keeps no board.
package standin;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.game.net.message.MessageBody;

public final class BoardReplies implements GameServer.Replies {
    /** Seconds a move and seconds a game, as the table state (51) gives them. */
    public static final int MOVE_SECONDS = 60;
    public static final int GAME_SECONDS = 900;

    /** Each move received, as "from column,from row,to column,to row", for the tests. */
    public static final java.util.List<String> MOVES = new java.util.concurrent.CopyOnWriteArrayList<String>();

    /** The players who have set their stake for the next game. */
    private final Set<GameServer.Account> staked = ConcurrentHashMap.newKeySet();

    @Override
    public boolean answer(GameServer server, GameServer.Client client, int id, MessageBody in) {
        GameServer.Account account = client.account;
        if (account == null || account.table < 0 || (account.game != 19 && account.game != 20)) {
            return false;
        }
        MessageBody out = new MessageBody();
        switch (id) {
            case 1: { // table start: -> 27 seat list (each entry with its active byte), 51 the state, -57
                GameServer.Account[] seated = server.seats(account);
                if (GameServer.seatOf(seated, account) < 0) {
                    int seat = GameServer.seatOf(seated, null);
                    seated[seat] = account;
                    account.seat = (byte) seat;
                    MessageBody entry = new MessageBody();
                    writeSeat(server, entry, account, seat);
                    server.toTable(account, -58, entry, false);
                }
                out.writeInt(server.stake(account));
                for (int i = 0; i < seated.length; i++) {
                    if (seated[i] != null) {
                        writeSeat(server, out, seated[i], i);
                    }
                }
                client.send(27, out);
                MessageBody state = new MessageBody();
                state.writeByte((byte) 1); // waiting for a game
                state.writeInt(MOVE_SECONDS);
                state.writeInt(GAME_SECONDS);
                client.send(51, state);
                client.send(-57, new MessageBody());
                return true;
            }
            case 14: { // stake (RequestBuilder.sendTableOptions): I bet (-1 all in), B flip mode -> once both are in, 26 B first seat, B second seat
                in.readInt();
                in.readByte();
                staked.add(account);
                GameServer.Account[] seated = server.seats(account);
                for (GameServer.Account player : seated) {
                    if (player != null && !staked.contains(player) && connected(server, player)) {
                        return true;
                    }
                }
                staked.removeAll(java.util.Arrays.asList(seated));
                out.writeByte((byte) 0);
                out.writeByte((byte) 1);
                server.toTable(account, 26, out, true);
                return true;
            }
            case 28: // move: B from column, B from row, B to column, B to row -> 28 the same and I seconds, to both seats
                StringBuilder move = new StringBuilder();
                for (int k = 0; k < 4; k++) {
                    byte value = in.readByte();
                    move.append(k > 0 ? "," : "").append(value);
                    out.writeByte(value);
                }
                MOVES.add(move.toString());
                out.writeInt(MOVE_SECONDS);
                server.toTable(account, 28, out, true);
                return true;
            case 8: { // draw offer 0, accept 1, decline 2, resign 3: a resignation ends the game (36 B the winner's seat)
                if (in.readByte() == 3) {
                    out.writeByte((byte) (1 - account.seat));
                    server.toTable(account, 36, out, true);
                }
                return true;
            }
            default:
                return false;
        }
    }

    /** A seat as 27 carries it for the board tables: the common entry, then B active (1). */
    private static void writeSeat(GameServer server, MessageBody out, GameServer.Account account, int seat) {
        server.writeSeat(out, account, seat);
        out.writeByte((byte) 1);
    }

    /** Whether a client is logged in as the player; a player the stand-in seated alone is not. */
    private static boolean connected(GameServer server, GameServer.Account player) {
        for (GameServer.Client other : server.clients()) {
            if (other.account == player) {
                return true;
            }
        }
        return false;
    }
}
