// Stands in for the game server's board tables, Co Tuong (game 19) and Co Up (game 20). It seats
// the players, starts a game when a player who has set the stake presses start, and relays each move
// to both seats; it checks no move. Between games it relays a seat's toggle out of its slot and back
// (-108; a seat back in is seated again, 44 state 0, so it is offered the stake and the start) and
// pauses and resumes the table (51). For Co Up it keeps where each piece stands, so that a piece moved
// for the first time is revealed (30) as a kind drawn from its side's shuffled kinds.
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

    /** Each draw offer, answer or resignation received (8), for the tests. */
    public static final java.util.List<Byte> ACTIONS = new java.util.concurrent.CopyOnWriteArrayList<Byte>();

    /** Each reveal sent, as "piece,kind", for the tests. */
    public static final java.util.List<String> REVEALS = new java.util.concurrent.CopyOnWriteArrayList<String>();

    /** Co Up tables by table key: the piece on each square (column + row * 9) or -1, and the kinds still hidden by side. */
    private final java.util.Map<String, byte[]> boards = new ConcurrentHashMap<String, byte[]>();
    private final java.util.Map<String, java.util.List<java.util.List<Byte>>> hiddenKinds = new ConcurrentHashMap<String, java.util.List<java.util.List<Byte>>>();

    /** The players who have set the stake for the next game. */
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
                client.send(51, waiting(account, 1));
                client.send(-57, new MessageBody());
                return true;
            }
            case 43: // pause ("Tạm dừng"): B 1 -> 51 B 100 (paused) with the rest of the waiting state, -57, to the table
                in.readByte();
                server.toTable(account, 51, waiting(account, 100), true);
                server.toTable(account, -57, new MessageBody(), true);
                return true;
            case 4: // resume ("Tiếp tục" after a game or a pause) -> 51 the whole waiting state, -57, to the table
                server.toTable(account, 51, waiting(account, 1), true);
                server.toTable(account, -57, new MessageBody(), true);
                return true;
            case 12: // seat toggle (RequestBuilder.sendToggle): B 1 out of its slot, 0 back in -> -108 B seat, B the same, to the table,
                // and back in also 44 B seat, B 0 (the same bytes): the seat's state before a game, as 27 gives it, in place of the 2
                // it left with (updatePieceState), so the table offers it the stake and the start again (onReset, turn state 0);
                // a client showing a result or a pause (100) clears its table on a -108 (updatePieceState): the table waits (51) first
                server.toTable(account, 51, waiting(account, 1), true);
                byte toggle = in.readByte();
                out.writeByte(account.seat);
                out.writeByte(toggle);
                server.toTable(account, -108, out, true);
                if (toggle == 0) {
                    server.toTable(account, 44, out, true);
                }
                return true;
            case 14: // stake (RequestBuilder.sendTableOptions): I bet (-1 all in), B flip mode; kept for the start
                in.readInt();
                in.readByte();
                staked.add(account);
                return true;
            case 25: { // start (TableScene.onSitDown), once the starter has set the stake -> 26 B first seat, B second seat
                if (!staked.remove(account)) {
                    return true;
                }
                out.writeByte((byte) 0);
                out.writeByte((byte) 1);
                if (account.game == 20) {
                    deal(GameServer.tableKey(account));
                }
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
                if (account.game == 20) {
                    reveal(server, account, out.toBytes());
                }
                return true;
            case 8: { // draw offer 0, accept 1, decline 2, resign 3
                byte action = in.readByte();
                ACTIONS.add(action);
                if (action == 3) { // the game ends: 36 B the winner's seat
                    out.writeByte((byte) (1 - account.seat));
                    server.toTable(account, 36, out, true);
                } else if (action == 0) { // the other seat is asked: 81 B 0
                    out.writeByte((byte) 0);
                    server.toTable(account, 81, out, false);
                } else if (action == 1) { // agreed: 81 B 1 to the other seat, then 36 B -1 (a draw) to both
                    out.writeByte((byte) 1);
                    server.toTable(account, 81, out, false);
                    MessageBody draw = new MessageBody();
                    draw.writeByte((byte) -1);
                    server.toTable(account, 36, draw, true);
                } else { // refused: 81 B 2 to the other seat
                    out.writeByte((byte) 2);
                    server.toTable(account, 81, out, false);
                }
                return true;
            }
            default:
                return false;
        }
    }

    /** 51 with no game under way: B status (1 waiting, 100 paused), I seconds a move, I seconds a game, and at Co Up B 0 (captured pieces are not flipped). */
    private static MessageBody waiting(GameServer.Account account, int status) {
        MessageBody state = new MessageBody();
        state.writeByte((byte) status);
        state.writeInt(MOVE_SECONDS);
        state.writeInt(GAME_SECONDS);
        if (account.game == 20) {
            state.writeByte((byte) 0);
        }
        return state;
    }

    /** A new Co Up board: pieces on their starting squares, each side's kinds but the general shuffled. */
    private void deal(String table) {
        byte[] board = new byte[90];
        java.util.Arrays.fill(board, (byte) -1);
        java.util.List<java.util.List<Byte>> kinds = new java.util.ArrayList<java.util.List<Byte>>();
        for (int side = 0; side < 2; side++) {
            java.util.List<Byte> hidden = new java.util.ArrayList<Byte>();
            for (int i = 0; i < 16; i++) {
                int col = archer.common.Piece.colTable[i];
                int row = archer.common.Piece.rowTable[i];
                board[side == 0 ? col + row * 9 : (8 - col) + (9 - row) * 9] = (byte) (side * 16 + i);
                if (archer.common.Piece.kindTable[i] != 0) {
                    hidden.add(archer.common.Piece.kindTable[i]);
                }
            }
            java.util.Collections.shuffle(hidden);
            kinds.add(java.util.Collections.synchronizedList(hidden));
        }
        boards.put(table, board);
        hiddenKinds.put(table, kinds);
    }

    /** After a Co Up move (from column, from row, to column, to row): the piece moved shows its kind the first time it moves. */
    private void reveal(GameServer server, GameServer.Account account, byte[] move) {
        byte[] board = boards.get(GameServer.tableKey(account));
        if (board == null) {
            return;
        }
        // A square holds the piece index, with 0x40 set once the piece is revealed.
        int from = move[0] + move[1] * 9;
        int piece = board[from];
        board[move[2] + move[3] * 9] = (byte) piece;
        board[from] = -1;
        if (piece < 0 || (piece & 0x40) != 0 || archer.common.Piece.kindTable[piece % 16] == 0) {
            return;
        }
        java.util.List<Byte> hidden = hiddenKinds.get(GameServer.tableKey(account)).get(piece / 16);
        if (hidden.isEmpty()) {
            return;
        }
        byte kind = hidden.remove(0);
        board[move[2] + move[3] * 9] = (byte) (piece | 0x40);
        REVEALS.add(piece + "," + kind);
        MessageBody out = new MessageBody();
        out.writeByte((byte) piece);
        out.writeByte(kind);
        server.toTable(account, 30, out, true);
    }

    /** A seat as 27 carries it for the board tables: the common entry, then B active (1). */
    private static void writeSeat(GameServer server, MessageBody out, GameServer.Account account, int seat) {
        server.writeSeat(out, account, seat);
        out.writeByte((byte) 1);
    }
}
