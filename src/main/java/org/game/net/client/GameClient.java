/*
 * Keeps one process-wide socket connection to the game server together with the player's game
 * state. open closes any old Connection, puts a connect frame (and optionally a saved login) at
 * the head of a shared queue, and starts a reader thread that connects and then starts a writer
 * thread to drain that queue. The reader turns each frame into a Command and hands it to the
 * current handler, waiting up to a second after holdReplies so the caller can install that handler
 * first; PLAYER frames instead update money, level and avatar directly. Frames sent while no
 * writer runs stay queued for the next connection unless disconnect clears them.
 */
package org.game.net.client;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingDeque;

import archer.common.SeatClass;
import archer.common.util.BitFlags;

import org.game.net.command.Command;
import org.game.net.command.handler.CommandHandler;
import org.game.net.message.MessageBody;

/**
 * The one connection to the game server and the player's state.
 *
 * <p>A frame is an int length (the bytes that follow), a byte command id and the body. send
 * queues frames from any thread; each connection has a writer thread that drains the queue and
 * a reader thread that builds a Command per frame and gives it to the current handler. A lost
 * connection reaches the handler's onDisconnected.
 */
public final class GameClient {
    /**
     * Created eagerly; getInstance always returns this one object.
     */
    private static final GameClient instance = new GameClient();

    public static boolean firstLogin;
    public static boolean offline;
    public static boolean confirmChecked;

    /**
     * Set by the reader thread once the socket connects, and cleared by open, disconnect and a
     * lost connection.
     */
    public boolean connected;
    /**
     * True after a LOGIN_REPLY whose first body byte is 1 or -1; cleared by open, logout and
     * clearState.
     */
    public boolean loggedIn;
    public boolean moneyMode;
    public boolean paymentEnabled;
    public boolean bonusEnabled;
    public boolean facebookEnabled;
    public boolean showEvents;
    /**
     * Overwritten by every PLAYER frame the reader receives.
     */
    public byte avatarId;
    public byte dropwordTab;

    /**
     * Complete frames waiting to be written. The queue outlives each Connection, so frames added
     * while offline go out once the next writer starts; open puts its connect and login frames at
     * the head.
     */
    private final LinkedBlockingDeque<byte[]> queue = new LinkedBlockingDeque<byte[]>();
    /**
     * Read by the reader thread on every delivery, so a handler swapped in by setHandler takes
     * effect for the next frame.
     */
    private volatile CommandHandler handler;
    /**
     * Null before the first connect, after disconnect and after a lost connection; replaced under
     * the lock in open.
     */
    private Connection connection;
    private String host;
    private int port;
    /**
     * Only send(Command) records this for resend; send(byte[]) does not.
     */
    private byte[] lastFrame;
    /**
     * Kept so reconnect can replay the login; logout forgets it.
     */
    private byte[] loginFrame;

    private final Session session = new Session();
    private final Clock clock = new Clock();
    private volatile User player = new User();
    private byte[] sessionKey;
    private byte[] token;
    private boolean newAccount;
    private BitFlags flags;

    /**
     * These ids use -1 for none, as set by resetGame and setLocation.
     */
    private byte gameId = -1;
    private byte roomId = -1;
    private byte tableId = -1;
    private byte selection = -1;
    /**
     * One byte shared by getMode, getPendingDialogId and getBonusCount, and written by both
     * setMode and setContribute.
     */
    private byte mode;
    private byte rankId;
    private byte level;
    private byte playerId;
    private byte sessionType;
    private byte status;
    private byte defaultWallet;
    private boolean notifyPayment;
    private boolean messageSent;
    private boolean avatarLoading;
    private boolean privileged;
    private int winAmount;
    private int lossAmount;
    private int pendingPrize;
    private int pendingBonus;

    private GameClient() {
    }

    public static GameClient getInstance() {
        return instance;
    }

    // ---- connection ----

    public void init(byte[] key) {
        sessionKey = key;
    }

    public void setServerAddress(String host, int port) {
        // Reconnects only when a connection exists and the host or port changed; otherwise the
        // address is just stored for the next connect.
        boolean moved = connection != null && !(host.equals(this.host) && port == this.port);
        this.host = host;
        this.port = port;
        if (moved) {
            connect(host, port);
        }
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public void connect(String host, int port) {
        open(host, port, Command.CONNECT, new MessageBody());
    }

    public void connect(String host, int port, String deviceId) {
        MessageBody body = new MessageBody();
        // The connect reply to this device id is held for the handler the caller installs next.
        body.writeString(deviceId);
        holdReplies();
        open(host, port, Command.CONNECT, body);
    }

    /** Replaces the connection with a new one whose first frame is the given command. */
    private synchronized void open(String host, int port, int id, MessageBody body) {
        // A null login means only the connect frame is put first.
        open(host, port, id, body, null);
    }

    /**
     * As above; a login given goes right behind that first frame, ahead of the commands queued
     * while offline.
     */
    private synchronized void open(String host, int port, int id, MessageBody body, byte[] login) {
        this.host = host;
        this.port = port;
        // Closing first sets the old Connection's closed flag, so its reader drops any later frame
        // and reports no LOST.
        if (connection != null) {
            connection.close();
        }
        connected = false;
        loggedIn = false;
        // a connection that failed before writing leaves its connect (and login) queued
        queue.removeIf(f -> (f.length > 4 && f[4] == (byte) Command.CONNECT) || f == login);
        // Login goes to the head first and the connect frame in front of it, so the order is
        // connect, login, then whatever was queued before.
        if (login != null) {
            queue.addFirst(login);
        }
        queue.addFirst(frame(id, body.toBytes()));
        // The reader thread makes the socket connection itself, so open returns without waiting
        // for the server.
        connection = new Connection(host, port);
        Thread reader = new Thread(connection, "GameClient-reader");
        // Daemon, so a waiting reader does not keep the JVM running.
        reader.setDaemon(true);
        reader.start();
    }

    public void login(String user, String password, String deviceInfo) {
        MessageBody body = new MessageBody();
        body.writeString(user);
        body.writeString(password);
        body.writeString(deviceInfo);
        // A fresh User named after the login replaces the old player before any reply arrives.
        player = new User();
        player.name = user;
        sendLogin(Command.LOGIN, body);
    }

    public void loginWithName(String name, String deviceId) {
        MessageBody body = new MessageBody();
        body.writeString(name);
        body.writeString(deviceId);
        player = new User();
        player.name = name;
        sendLogin(Command.LOGIN_NAME, body);
    }

    /** Registers an account and logs it in. */
    public void authenticate(String user, String password, String deviceInfo, int cpId, String subCp,
            String mac, String referrer, String market) {
        MessageBody body = new MessageBody();
        body.writeString(user);
        body.writeString(password);
        body.writeString(deviceInfo);
        body.writeInt(cpId);
        // Null subCp and referrer become empty strings; mac and market are written as given, after
        // cpId as an int.
        body.writeString(subCp == null ? "" : subCp);
        body.writeString(mac);
        body.writeString(referrer == null ? "" : referrer);
        body.writeString(market);
        player = new User();
        player.name = user;
        sendLogin(Command.REGISTER, body);
    }

    /**
     * Callers send a login (or a connect with a device id) first and install the handler for its
     * reply right after: the reader waits up to a second for that handler before it delivers.
     */
    private boolean holding;
    /**
     * Epoch milliseconds until which deliver waits for setHandler while holding is set.
     */
    private long holdUntil;

    private synchronized void holdReplies() {
        holding = true;
        // Calling again pushes the deadline one second past the new call.
        holdUntil = System.currentTimeMillis() + 1000;
    }

    /** Connects again first when the connection was closed. */
    private synchronized void sendLogin(int id, MessageBody body) {
        holdReplies();
        // After disconnect nulled the connection, a known host is opened again before the login is
        // queued.
        if (connection == null && host != null) {
            open(host, port, Command.CONNECT, new MessageBody());
        }
        loginFrame = frame(id, body.toBytes());
        // Queued at the tail, so it goes after the connect frame open placed at the head and after
        // anything already waiting.
        queue.add(loginFrame);
    }

    public synchronized void disconnect() {
        if (connection != null) {
            // Nulling the field makes a later lost() from this Connection find it stale.
            connection.close();
            connection = null;
        }
        connected = false;
        // Unsent frames are dropped, including a queued login; loggedIn is left for logout to
        // clear.
        queue.clear();
    }

    public void closeConnection() {
        disconnect();
    }

    public void logout() {
        disconnect();
        loggedIn = false;
        loginFrame = null;
    }

    /** Opens the connection again and sends the last login again. */
    public synchronized void reconnect() {
        if (host == null) {
            return;
        }
        // The saved login goes right behind the connect; with no saved login only the connect is
        // sent.
        open(host, port, Command.CONNECT, new MessageBody(), loginFrame);
        CommandHandler current = handler;
        if (current != null) {
            // Dispatched on the caller's thread, not the reader's, and without the reply hold.
            current.dispatch(new Command(Command.RECONNECTING, new MessageBody()));
        }
    }

    public synchronized void setHandler(CommandHandler handler) {
        this.handler = handler;
        // Clearing holding and calling notifyAll wakes a reader waiting in deliver so it hands its
        // command to this handler.
        holding = false;
        notifyAll();
    }

    // ---- sending ----

    public void send(Command cmd) {
        byte[] frame = frame(cmd.getCode(), cmd.getBody().toBytes());
        // Recorded before queuing, so resend repeats this frame even if it was never written.
        lastFrame = frame;
        queue.add(frame);
    }

    /** Sends bytes that are already a whole frame, or nothing for an empty array. */
    public void send(byte[] frame) {
        // The caller must supply the length prefix and id byte itself.
        if (frame.length > 0) {
            queue.add(frame);
        }
    }

    /** Sends the last command again. */
    public void resend() {
        byte[] frame = lastFrame;
        if (frame != null) {
            queue.add(frame);
        }
    }

    /** Credits the prize a lucky box paid (the server has credited it already). */
    public void sendCount(int count) {
        // Only the local balance changes; nothing is sent to the server.
        addMoney(count);
    }

    private static byte[] frame(int id, byte[] body) {
        // The length counts the id byte plus the body, written big-endian. Example: a 3-byte body
        // gives length 4 and an 8-byte frame 00 00 00 04, id, body.
        int length = 1 + body.length;
        byte[] frame = new byte[4 + length];
        frame[0] = (byte) (length >> 24);
        frame[1] = (byte) (length >> 16);
        frame[2] = (byte) (length >> 8);
        frame[3] = (byte) length;
        // The id sits at index 4, which the removeIf in open reads to find stale connect frames.
        frame[4] = (byte) id;
        System.arraycopy(body, 0, frame, 5, body.length);
        return frame;
    }

    /** One socket: this runnable is its reader thread, and it starts its writer thread. */
    private final class Connection implements Runnable {
        private final String host;
        private final int port;
        private final Socket socket = new Socket();
        /**
         * Volatile because close may run on any thread while the reader and writer both poll it.
         */
        private volatile boolean closed;
        private Thread writer;

        Connection(String host, int port) {
            this.host = host;
            this.port = port;
        }

        @Override
        public void run() {
            try {
                // An 8-second connect timeout; a failure goes to the catch and ends in lost().
                socket.connect(new InetSocketAddress(host, port), 8000);
                connected = true;
                // The writer starts only after the socket connects, so frames sent before then
                // wait in the queue.
                writer = new Thread(this::write, "GameClient-writer");
                writer.setDaemon(true);
                writer.start();
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                while (true) {
                    // readInt is big-endian like frame(); the body is length minus the id byte,
                    // and a length below 1 throws, which ends the connection through lost().
                    int length = in.readInt();
                    byte id = in.readByte();
                    byte[] body = new byte[length - 1];
                    in.readFully(body);
                    // A frame read after close is dropped and the reader ends without delivering.
                    if (closed) {
                        return;
                    }
                    if (id == Command.PLAYER) {
                        // PLAYER bodies are an int money, a byte level and a byte avatar id,
                        // applied here and never passed to the handler.
                        MessageBody info = new MessageBody(body);
                        player.money = info.readInt();
                        level = info.readByte();
                        avatarId = info.readByte();
                        continue;
                    }
                    if (id == Command.LOGIN_REPLY) {
                        // Set before delivery so the handler already sees the new login state.
                        loggedIn = body.length > 0 && (body[0] == 1 || body[0] == -1);
                    }
                    // The handler runs on this reader thread, so no further frame is read until it
                    // returns.
                    deliver(new Command(id, new MessageBody(body)));
                }
            } catch (IOException | RuntimeException e) {
                lost();
            }
        }

        private void write() {
            try {
                OutputStream out = socket.getOutputStream();
                while (!closed) {
                    // take blocks until a frame arrives; close interrupts it and the
                    // InterruptedException ends the writer.
                    byte[] frame = queue.take();
                    if (closed) {
                        // A frame taken after close goes back to the head so the next connection
                        // sends it first.
                        queue.addFirst(frame);
                        return;
                    }
                    try {
                        out.write(frame);
                        out.flush();
                    } catch (IOException e) {
                        // On a write failure the frame is kept at the head for the next
                        // connection; the reader then hits the broken socket and calls lost().
                        queue.addFirst(frame);
                        return;
                    }
                }
            } catch (IOException | InterruptedException e) {
                // closed
            }
        }

        private void deliver(Command cmd) {
            CommandHandler current;
            // Locks the same monitor as holdReplies and setHandler; wait releases it while
            // sleeping.
            synchronized (GameClient.this) {
                long left;
                // Re-checks the deadline after each wakeup. Example: holdReplies at 0 ms, a reply
                // at 200 ms, setHandler at 300 ms wakes it; with no setHandler it delivers at 1000
                // ms to whatever handler is set.
                while (holding && (left = holdUntil - System.currentTimeMillis()) > 0) {
                    try {
                        GameClient.this.wait(left);
                    } catch (InterruptedException e) {
                        // An interrupted wait drops this command.
                        return;
                    }
                }
                // Cleared even on timeout so later commands are not held.
                holding = false;
                current = handler;
            }
            // With no handler installed the command is dropped.
            if (current == null) {
                return;
            }
            try {
                current.dispatch(cmd);
            } catch (RuntimeException e) {
                // A failing handler is only printed, and the reader keeps reading.
                e.printStackTrace();
            }
        }

        private void lost() {
            // A deliberate close from open or disconnect sets closed first, so no LOST is reported
            // for it.
            if (closed) {
                return;
            }
            close();
            synchronized (GameClient.this) {
                // A Connection already replaced by open must not clear its successor.
                if (connection != this) {
                    return;
                }
                connection = null;
                connected = false;
            }
            // LOST goes through deliver on the reader thread, so it also waits out a pending hold.
            deliver(new Command(Command.LOST, new MessageBody()));
        }

        void close() {
            // Set before closing the socket so both threads see it when the close wakes them.
            closed = true;
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
            // Null when the socket never connected and no writer was started.
            if (writer != null) {
                writer.interrupt();
            }
        }
    }

    // ---- state ----

    public void clearState() {
        // The selection is reset here as well as game, room and table; money goes with the old
        // User.
        player = new User();
        resetGame();
        selection = -1;
        loggedIn = false;
    }

    /** Leaves the table. */
    public void clearSession() {
        // Only the table is reset; game and room stay.
        tableId = -1;
    }

    /** The library runs no timers of its own. */
    public void cancelTimers() {
    }

    public void resetGame() {
        gameId = -1;
        roomId = -1;
        tableId = -1;
    }

    public void clearTable() {
        tableId = -1;
    }

    public void setSessionKey(byte[] key) {
        sessionKey = key;
    }

    public void setToken(byte[] token) {
        this.token = token;
    }

    public void setNewAccount(boolean newAccount) {
        this.newAccount = newAccount;
    }

    public Session getSession() {
        return session;
    }

    public boolean isPrivileged() {
        return privileged;
    }

    public User getPlayer() {
        return player;
    }

    public byte getGameId() {
        return gameId;
    }

    public byte getRoomId() {
        return roomId;
    }

    public byte getTableId() {
        return tableId;
    }

    public byte getType() {
        // getType, getGameType and getGameTypeId all return gameId.
        return gameId;
    }

    public byte getRoomKind() {
        // getRoomKind, getSeatClassId and getRoomTypeId all return selection.
        return selection;
    }

    public byte getSeatClassId() {
        return selection;
    }

    public byte getMode() {
        return mode;
    }

    public byte getRankId() {
        return rankId;
    }

    public byte getLevel() {
        return level;
    }

    public byte getPlayerId() {
        return playerId;
    }

    /** The registration reward still open (the login's contribute byte: 1 two-finger, 2 phone, 0 none). */
    public byte getPendingDialogId() {
        return mode;
    }

    public byte getBonusCount() {
        return mode;
    }

    public int getGameType() {
        return gameId;
    }

    public int getGameTypeId() {
        return gameId;
    }

    public int getWinAmount() {
        return winAmount;
    }

    public int getLossAmount() {
        return lossAmount;
    }

    public int getRoomTypeId() {
        return selection;
    }

    public byte getSessionType() {
        return sessionType;
    }

    public SeatClass getCurrentRoom() {
        // Maps selection to a SeatClass by ordinal; -1 or a value past the last constant gives
        // null.
        return selection >= 0 && selection < SeatClass.values().length ? SeatClass.values()[selection] : null;
    }

    public Features getFeatures() {
        // A new Features each call over the current flags; with null flags every feature reads
        // false.
        return new Features(flags);
    }

    public Clock getClock() {
        return clock;
    }

    public boolean isAvatarLoading() {
        return avatarLoading;
    }

    public void addMoney(int amount) {
        // addBalance and addBonus add to the same money in the same way.
        player.money += amount;
    }

    public void addPendingPrize(int amount) {
        // Only accumulated here; no shown method reads or resets it.
        pendingPrize += amount;
    }

    public void addPendingBonus(int amount) {
        pendingBonus += amount;
    }

    public void addBalance(int amount) {
        player.money += amount;
    }

    public void addBonus(int amount) {
        player.money += amount;
    }

    public void addLuck(int amount) {
        // Luck is kept on the User, so clearState and a new login reset it.
        player.luck += amount;
    }

    public void setCoins(int coins) {
        player.money = coins;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    /** Game, room and table from the bytes given; -1 for each one absent. */
    public void setLocation(byte[] data) {
        // Example: {3, 1} gives game 3, room 1, table -1; an empty array sets all three to -1.
        gameId = data.length > 0 ? data[0] : -1;
        roomId = data.length > 1 ? data[1] : -1;
        tableId = data.length > 2 ? data[2] : -1;
    }

    public void setDefaultWallet(byte wallet) {
        defaultWallet = wallet;
    }

    public void setNotifyPayment(boolean notifyPayment) {
        this.notifyPayment = notifyPayment;
    }

    public void setContribute(byte contribute) {
        // Stores into mode, so a later setMode overwrites the contribute value.
        this.mode = contribute;
    }

    /** Game, room and table of the login reply's tri-type bytes. */
    public void setTriType(byte[] triType) {
        setLocation(triType);
    }

    public void setFlags(BitFlags flags) {
        this.flags = flags;
    }

    public void setGameId(byte gameId) {
        this.gameId = gameId;
    }

    public void setWinAmount(int amount) {
        winAmount = amount;
    }

    public void setLossAmount(int amount) {
        lossAmount = amount;
    }

    public void setSelection(byte selection) {
        this.selection = selection;
    }

    public void resetSelection() {
        // -1 makes getCurrentRoom return null.
        selection = -1;
    }

    public void setMessageSent(boolean sent) {
        messageSent = sent;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    /** Credits the registration reward the server paid. */
    public void setValue(int value) {
        // Adds to the balance rather than replacing it.
        addMoney(value);
    }

    public void setAvatarLoading(boolean loading) {
        avatarLoading = loading;
    }
}
