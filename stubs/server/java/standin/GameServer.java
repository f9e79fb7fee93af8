// Stands in for the game server the client connects to (prefs gameip/gameport). A plain TCP
// server on 127.0.0.1 speaking the client library's wire: a frame is an int length, a byte command
// id and the body. It answers each request with one reply (a login also gets the player's state
// first) built from the request and the little state replies need (accounts made in the run, balance, where each player is). No game rules.
package standin;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.game.net.command.Command;
import org.game.net.message.MessageBody;

public final class GameServer implements AutoCloseable {
    /** Request for the avatar list (RequestBuilder.sendNamedMode): S name, B item type; reply 126. */
    public static final int AVATAR_LIST = 125;
    /** Avatar choice (RequestBuilder.selectAvatar): B avatar id; reply -6. */
    public static final int AVATAR_CHOICE = -6;

    /** Balance of a new account. */
    public static int startBalance = 50000;

    /** One player account made in the run. */
    public static final class Account {
        public final String name;
        public String password;
        public int balance = startBalance;
        public byte level = 1;
        public byte avatarId;
        public byte game = -1;
        public byte room = -1;
        public byte table = -1;
        /** The seat at the table (the index the 27 seat list gives), -1 away from a table. */
        public byte seat = -1;
        /** The registration reward still open, sent in the login reply: 1 two-finger, 2 phone, 0 none. */
        public byte contribute;

        Account(String name, String password) {
            this.name = name;
            this.password = password;
        }
    }

    /** One connection and the account logged in on it. */
    public final class Client {
        private final Socket socket;
        private final OutputStream out;
        public Account account;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        public synchronized void send(int id, MessageBody body) {
            byte[] bytes = body.toBytes();
            int length = 1 + bytes.length;
            try {
                out.write(new byte[] {(byte) (length >> 24), (byte) (length >> 16), (byte) (length >> 8),
                        (byte) length, (byte) id});
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // closed already
            }
        }
    }

    public final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();
    /** Device id to the account last logged in from it. */
    public final Map<String, Account> devices = new ConcurrentHashMap<String, Account>();
    /** The names of the logins by name (LOGIN_NAME) received, in order. */
    public final List<String> namesLoggedIn = new CopyOnWriteArrayList<String>();
    private final List<Client> clients = new CopyOnWriteArrayList<Client>();
    private final ServerSocket server;

    /** Replies for one part of the client (a table game, a lobby screen), asked before the common ones. */
    public interface Replies {
        /** Answers a request it knows and returns true; false leaves it to the others. */
        boolean answer(GameServer server, Client client, int id, MessageBody in);

        /**
         * The table state (51) of the hand under way at the account's table as the account's
         * client reads it, or null when this part has no hand there.
         */
        default MessageBody state(GameServer server, Account account) {
            return null;
        }
    }

    /** The parts' replies, one per part. */
    private final List<Replies> replies = new CopyOnWriteArrayList<Replies>();

    /** Listens on 127.0.0.1 at the port given, 0 for any free port. */
    public GameServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        // each part's replies, one line a part
        replies.add(new ChanReplies()); // before the daily tasks: at a Chan table 40 and 41 are the declaration and the win claimed
        replies.add(new DailyTaskReplies()); // first: it also counts logins and joins it leaves to the others
        replies.add(new FreeGoldReplies());
        replies.add(new InviteReplies());
        replies.add(new PhomReplies());
        replies.add(new XamReplies());
        replies.add(new MaubinhReplies());
        replies.add(new XiDzachReplies());
        replies.add(new BacayReplies());
        replies.add(new LiengReplies());
        replies.add(new PokerReplies());
        replies.add(new XitoReplies());
        replies.add(new ShopReplies());
        replies.add(new LuckyBoxReplies());
        replies.add(new AddMoneyReplies());
        replies.add(new MailReplies());
        replies.add(new LeaderBoardReplies());
        replies.add(new FriendReplies());
        replies.add(new ProfileReplies());
        replies.add(new LotteryReplies());
        replies.add(new SoccerReplies());
        replies.add(new SettingsReplies());
        replies.add(new EventReplies());
        replies.add(new DropwordReplies());
        replies.add(new XengReplies());
        replies.add(new BoardReplies());
        Thread accept = new Thread(this::accept, "standin-game-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** The part's replies of that class, for a test to look at their state. */
    public <T extends Replies> T replies(Class<T> part) {
        for (Replies r : replies) {
            if (part.isInstance(r)) {
                return part.cast(r);
            }
        }
        return null;
    }

    /** The clients connected now. */
    public List<Client> clients() {
        return clients;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Makes an account, as registering would. */
    public Account addAccount(String name, String password) {
        Account account = new Account(name, password);
        accounts.put(name, account);
        return account;
    }

    /** Drops every connection; the server keeps listening. */
    public void dropClients() {
        for (Client client : clients) {
            client.close();
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
        dropClients();
    }

    void accept() {
        try {
            while (true) {
                Socket socket = server.accept();
                Thread reader = new Thread(() -> read(socket), "standin-game-client");
                reader.setDaemon(true);
                reader.start();
            }
        } catch (IOException e) {
            // closed
        }
    }

    void read(Socket socket) {
        Client client = null;
        try {
            client = new Client(socket);
            clients.add(client);
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            while (true) {
                int length = in.readInt();
                byte id = in.readByte();
                byte[] body = new byte[length - 1];
                in.readFully(body);
                answer(client, id, new MessageBody(body));
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            if (client != null) {
                clients.remove(client);
                client.close();
            }
        }
    }

    /** One case per command id the client sends. */
    void answer(Client client, int id, MessageBody in) {
        for (Replies part : replies) {
            if (part.answer(this, client, id, in)) {
                return;
            }
        }
        MessageBody out = new MessageBody();
        switch (id) {
            case Command.CONNECT: {
                // A plain connect gets no answer. With a device id, the session of a device that
                // logged in before is resumed; an unknown device gets CLOSED.
                if (in.hasRemaining()) {
                    Account known = devices.get(in.readString());
                    if (known != null) {
                        client.account = known;
                        sendLogin(client, known);
                    } else {
                        client.send(Command.CLOSED, out);
                    }
                }
                break;
            }
            case Command.LOGIN: {
                String name = in.readString();
                String password = in.readString();
                String deviceInfo = in.readString();
                Account account = accounts.get(name);
                if (account == null || !account.password.equals(password)) {
                    client.send(Command.RETRY, out);
                } else {
                    logIn(client, account, deviceInfo.split(";", -1)[0]);
                }
                break;
            }
            case Command.REGISTER: {
                String name = in.readString();
                String password = in.readString();
                String deviceInfo = in.readString();
                if (accounts.containsKey(name)) {
                    out.writeString("Account " + name + " already exists");
                    client.send(-92, out);
                } else {
                    logIn(client, addAccount(name, password), deviceInfo.split(";", -1)[0]);
                }
                break;
            }
            case Command.LOGIN_NAME: {
                String name = in.readString();
                namesLoggedIn.add(name);
                String deviceId = in.readString();
                Account account = accounts.get(name);
                if (account == null) {
                    client.send(Command.RETRY, out); // an unknown name is refused as a wrong login is
                } else {
                    logIn(client, account, deviceId);
                }
                break;
            }
            case -88:
                client.send(-88, out);
                break;
            case -45:
                // -46 as MainActivity.showStatus uses it: B unread mail count, B the avatar it
                // draws, I the lobby badge count (0 hides it), B avatar id
                out.writeByte(MailReplies.unread(client.account));
                out.writeByte(client.account.avatarId);
                out.writeInt(0);
                out.writeByte(client.account.avatarId);
                client.send(-46, out);
                break;
            case AVATAR_LIST:
                // a leading byte, then {avatar id, remaining time} per avatar owned: none yet
                out.writeByte((byte) 0);
                client.send(126, out);
                break;
            case AVATAR_CHOICE:
                client.account.avatarId = in.readByte();
                client.send(-6, out);
                break;
            // ---- lobby: game, room types, rooms, table list, join, invitation ----
            case 6: // game pick (RequestBuilder.sendCode): B game -> 70 B game
                client.account.game = in.readByte();
                client.account.room = -1;
                client.account.table = -1;
                out.writeByte(client.account.game);
                client.send(70, out);
                break;
            case 5: // back one level (RequestBuilder.requestAll): room -> 70, game -> 72 (lobby)
                if (client.account.room >= 0) {
                    client.account.room = -1;
                    client.account.table = -1;
                    out.writeByte(client.account.game);
                    client.send(70, out);
                } else {
                    client.account.game = -1;
                    client.send(72, out);
                }
                break;
            case 73: // room types shown: nothing to answer
                break;
            case -14: // room type pick: B SeatClass ordinal -> -44 with no index (the room list)
                client.send(-44, out);
                break;
            case -90: // random table, I stake: -> -44 B index (straight to the table list of the first room)
                in.readInt();
                client.account.room = 1;
                out.writeByte((byte) 0);
                client.send(-44, out);
                break;
            case -24: { // rooms of a room type: B type -> -25 B n, n x {B fill percent, B room id}
                byte type = in.readByte();
                out.writeByte((byte) ROOMS_PER_TYPE);
                for (int k = 0; k < ROOMS_PER_TYPE; k++) {
                    byte room = (byte) (type * ROOMS_PER_TYPE + k + 1);
                    out.writeByte(fillPercent(client.account.game, room));
                    out.writeByte(room);
                }
                client.send(-25, out);
                break;
            }
            case 42: // room pick: B room id -> 62 B game, B room
                client.account.room = in.readByte();
                out.writeByte(client.account.game);
                out.writeByte(client.account.room);
                client.send(62, out);
                break;
            case 63: { // table list: -> 22 B count, {B index, I stake, B packed seat}*
                byte[] seated = tables(client.account.game, client.account.room);
                out.writeByte((byte) seated.length);
                for (int i = 0; i < seated.length; i++) {
                    writeTable(out, client.account.game, client.account.room, i);
                }
                client.send(22, out);
                break;
            }
            case 7: { // join: B table [S password] -> 9 B game, B room, B table; refusals 10 B 1 (full), or a wrong password's text (-92) and the room's tables (22)
                Account account = client.account;
                int index = in.readByte();
                String password = in.hasRemaining() ? in.readString() : "";
                byte[] seated = tables(account.game, account.room);
                if (seated[index] >= maxSeats(account.game)) {
                    out.writeByte((byte) 1);
                    client.send(10, out);
                } else if (index == LOCKED_TABLE && !TABLE_PASSWORD.equals(password)) {
                    out.writeString("Sai mật khẩu bàn.");
                    client.send(-92, out);
                    // the tables as they are now end the table list's wait (a 10 would add its type's own text)
                    MessageBody list = new MessageBody();
                    list.writeByte((byte) seated.length);
                    for (int i = 0; i < seated.length; i++) {
                        writeTable(list, account.game, account.room, i);
                    }
                    client.send(22, list);
                } else {
                    seated[index]++;
                    account.table = (byte) index;
                    out.writeByte(account.game);
                    out.writeByte(account.room);
                    out.writeByte(account.table);
                    client.send(9, out);
                    for (Client other : clients) {
                        Account o = other.account;
                        if (other != client && o != null && o.game == account.game && o.room == account.room && o.table < 0) {
                            MessageBody update = new MessageBody();
                            writeTable(update, account.game, account.room, index);
                            other.send(48, update);
                        }
                    }
                }
                break;
            }
            case 56: // the footer's cancel: -> 57 (closed)
                client.send(57, out);
                break;
            case 45: // back from the table list: -> 60 B status (2: the room list)
                client.account.room = -1;
                out.writeByte((byte) 2);
                client.send(60, out);
                break;
            case 23: // price of an item offered on the table list: B item -> -93 B, I score, I price
                in.readByte();
                out.writeByte((byte) 0);
                out.writeInt(0);
                out.writeInt(ITEM_PRICE);
                client.send(-93, out);
                break;
            case 127: // buy that item: B item -> -1 I price (deducted)
                in.readByte();
                client.account.balance -= ITEM_PRICE;
                out.writeInt(ITEM_PRICE);
                client.send(-1, out);
                break;
            case 68: { // invitation accepted: B game, B multiple -> 9 at a free table of room 1
                Account account = client.account;
                account.game = in.readByte();
                in.readByte();
                account.room = 1;
                byte[] seated = tables(account.game, account.room);
                int index = 0;
                while (index < seated.length - 1 && (index == LOCKED_TABLE || seated[index] >= maxSeats(account.game))) {
                    index++;
                }
                seated[index]++;
                account.table = (byte) index;
                out.writeByte(account.game);
                out.writeByte(account.room);
                out.writeByte(account.table);
                client.send(9, out);
                break;
            }
            // ---- common table actions ----
            case 1: // table start or resync (RequestBuilder.ping): -> 27 seat list, 51 the table state, -57 (the buttons); the others get -58
                if (client.account.table >= 0) {
                    MessageBody state = handState(client.account);
                    if (state == null) {
                        sit(client);
                    } else { // during a hand: the table as it stands, not a new seating
                        sendSeats(client);
                        client.send(51, state);
                        client.send(-57, out);
                    }
                }
                break;
            case 53: // reply to the 52 check: B status -> 27 seat list again
                in.readByte();
                sendSeats(client);
                break;
            case -48: { // buy-in (RequestBuilder.sendBuyIn): I amount, B room, B table -> -48 B limit, I value, or -55 I amount
                int amount = in.readInt();
                Account account = client.account;
                if (amount < MIN_BET) {
                    out.writeByte((byte) 0); // MoneyLimitError.UnderMinimumMoney
                    out.writeInt(MIN_BET);
                    client.send(-48, out);
                } else if (amount > account.balance) {
                    out.writeByte((byte) 1); // MoneyLimitError.OverMaximumMoney
                    out.writeInt(account.balance);
                    client.send(-48, out);
                } else {
                    stakes.put(tableKey(account), amount);
                    out.writeInt(amount);
                    toTable(account, -55, out, true);
                }
                break;
            }
            case 11: // leave (RequestBuilder.sendFlag): B playing -> 21; the others get -11 B seat
                in.readByte();
                leave(client.account);
                client.send(21, out);
                break;
            case 43: // pause: B 1 -> 51 B 100 (paused), -57
                in.readByte();
                out.writeByte((byte) 100);
                toTable(client.account, 51, out, true);
                toTable(client.account, -57, new MessageBody(), true);
                break;
            case 4: { // resume (RequestBuilder.requestInfo): while a hand's results show, its round ends then, once; else 51 B 1, -57
                ScheduledFuture<?> roundEnd = roundEnds.remove(tableKey(client.account));
                if (roundEnd != null && roundEnd.cancel(false)) {
                    endHand(client.account, true);
                    break;
                }
                out.writeByte((byte) 1);
                toTable(client.account, 51, out, true);
                toTable(client.account, -57, new MessageBody(), true);
                break;
            }
            case 54: { // kick: B seat -> the player there gets 55 B LeaveReason.OWNER_KICK; the others get -11 B seat
                int seat = in.readByte();
                Account[] seated = seats(client.account);
                Account kicked = seat >= 0 && seat < seated.length ? seated[seat] : null;
                if (kicked != null) {
                    leave(kicked);
                    for (Client other : clients) {
                        if (other.account == kicked) {
                            MessageBody reason = new MessageBody();
                            reason.writeByte((byte) 1);
                            other.send(55, reason);
                        }
                    }
                }
                break;
            }
            case 64: // join requests -> 65 (none)
                client.send(65, out);
                break;
            case 93: // friends to invite -> 94 {I mark, S name, B event}* for each player online away from a table
                for (Client other : clients) {
                    Account o = other.account;
                    if (other != client && o != null && o.table < 0) {
                        out.writeInt(o.balance);
                        out.writeString(o.name);
                        out.writeByte((byte) 0);
                    }
                }
                client.send(94, out);
                break;
            case 66: { // accept or invite: S name -> the invitation (67) to that player
                Account account = client.account;
                invite(in.readString(), account.game, (byte) 1, stake(account), account.name);
                break;
            }
            case 47: { // a player's details: S name -> -19 B place, I x5, I wins, I firsts, I seconds
                in.readString();
                out.writeByte((byte) 0);
                for (int i = 0; i < 8; i++) {
                    out.writeInt(0);
                }
                client.send(-19, out);
                break;
            }
            case 49: // add friend: S name -> -71 I -1, S text
                out.writeInt(-1);
                out.writeString("Đã gửi lời mời kết bạn tới " + in.readString() + ".");
                client.send(-71, out);
                break;
            // ---- Tien Len ----
            case 25: { // start (TableScene.onSitDown): each player at the table gets 26 B first seat (the starter's), 13 card codes
                Account[] seated = seats(client.account);
                List<Byte> deck = deck();
                TurnHand hand = new TurnHand(seatOf(seated, client.account));
                tienLenHands.put(tableKey(client.account), hand);
                for (int seat = 0; seat < seated.length; seat++) {
                    if (seated[seat] != null) {
                        hand.cards.put(seat, new ArrayList<Byte>(deck.subList(0, 13)));
                        deck.subList(0, 13).clear();
                    }
                }
                for (Client other : clients) {
                    if (other.account != null && seatOf(seated, other.account) >= 0) {
                        MessageBody deal = new MessageBody();
                        deal.writeByte((byte) seatOf(seated, client.account));
                        for (byte code : hand.cards.get(seatOf(seated, other.account))) {
                            deal.writeByte(code);
                        }
                        other.send(26, deal);
                    }
                }
                break;
            }
            case 20: { // play (RequestBuilder.sendPlay): card codes, none for a pass -> 29 the same codes to the table; an emptied hand ends it (36)
                List<Byte> codes = new ArrayList<Byte>();
                while (in.hasRemaining()) {
                    codes.add(in.readByte());
                    out.writeByte(codes.get(codes.size() - 1));
                }
                TurnHand hand = tienLenHands.get(tableKey(client.account));
                // a refresh's answer (handState) sees the hand before the relay or after its update, never between
                synchronized (tienLenHands) {
                    toTable(client.account, 29, out, true);
                    if (hand != null && afterPlay(client.account, hand, codes)) {
                        // 36 B seat, its cards: each seat still holding cards shows them
                        tienLenHands.remove(tableKey(client.account));
                        for (Map.Entry<Integer, List<Byte>> seat : hand.cards.entrySet()) {
                            if (!seat.getValue().isEmpty()) {
                                MessageBody shown = new MessageBody();
                                shown.writeByte((byte) (int) seat.getKey());
                                for (byte code : seat.getValue()) {
                                    shown.writeByte(code);
                                }
                                toTable(client.account, 36, shown, true);
                            }
                        }
                        handOver(client.account, true);
                    }
                }
                break;
            }
            // ---- table chat ----
            case 24: // chat (RequestBuilder.sendText): S text -> 24 B seat, S text to everyone at the table (incl. the sender)
                if (client.account.seat >= 0) {
                    out.writeByte(client.account.seat);
                    out.writeString(in.readString());
                    toTable(client.account, 24, out, true);
                }
                break;
            default:
                System.err.println("standin.GameServer: no answer for command " + id);
        }
    }

    // ---- lobby state ----

    /** Rooms listed for each room type; room ids run type * 4 + 1 .. type * 4 + 4. */
    public static final int ROOMS_PER_TYPE = 4;
    /** Tables in each room. */
    public static final int TABLES_PER_ROOM = 8;
    /** The table locked by a password, and that password. */
    public static final int LOCKED_TABLE = 2;
    public static final String TABLE_PASSWORD = "1234";
    /** Price of an item offered on the table list. */
    public static final int ITEM_PRICE = 5000;

    /** Players seated at each table, by game and room. */
    private final Map<Integer, byte[]> seatedByRoom = new ConcurrentHashMap<Integer, byte[]>();

    /** The tables of a room; new rooms start with tables 0-3 holding 1, 2, 1 (locked) and a full table. */
    public byte[] tables(byte game, byte room) {
        return seatedByRoom.computeIfAbsent((game << 8) | (room & 0xff), key -> {
            byte[] seated = new byte[TABLES_PER_ROOM];
            seated[0] = 1;
            seated[1] = 2;
            seated[LOCKED_TABLE] = 1;
            seated[3] = (byte) maxSeats(game);
            return seated;
        });
    }

    /** Seats at a table: 2 for the board games 19 and 20, 6 for 1, 2, 3, 6 and 14, else 4. */
    static int maxSeats(byte game) {
        switch (game) {
            case 19:
            case 20:
                return 2;
            case 1:
            case 2:
            case 3:
            case 6:
            case 14:
                return 6;
            default:
                return 4;
        }
    }

    byte fillPercent(byte game, byte room) {
        int seated = 0;
        for (byte n : tables(game, room)) {
            seated += n;
        }
        return (byte) (100 * seated / (TABLES_PER_ROOM * maxSeats(game)));
    }

    /**
     * One table as 22 and 48 carry it: B index, I stake, B packed seat (archer.common.SeatInfo.fromByte:
     * bits 0-2 players seated, bit 3 locked, bit 4 playing, bits 5-7 the seat count).
     */
    void writeTable(MessageBody out, byte game, byte room, int index) {
        int seated = tables(game, room)[index];
        out.writeByte((byte) index);
        out.writeInt(500 * (room + 1));
        out.writeByte((byte) (seated | (index == LOCKED_TABLE ? 8 : 0) | (seated >= 2 ? 16 : 0) | (maxSeats(game) << 5)));
    }

    /** Pushes a play invitation (67: B game, B multiple, I bet, S from) to the named player. */
    public void invite(String name, byte game, byte multiple, int bet, String from) {
        for (Client client : clients) {
            if (client.account != null && client.account.name.equals(name)) {
                MessageBody out = new MessageBody();
                out.writeByte(game);
                out.writeByte(multiple);
                out.writeInt(bet);
                out.writeString(from);
                client.send(67, out);
            }
        }
    }

    void logIn(Client client, Account account, String deviceId) {
        client.account = account;
        if (deviceId.length() > 0) {
            devices.put(deviceId, account);
        }
        sendLogin(client, account);
    }

    /** The player's state, then the login result. */
    static void sendLogin(Client client, Account account) {
        sendPlayer(client, account);
        client.send(Command.LOGIN_REPLY, loginReply(account));
    }

    /** The player's state (-114: I money, B level, B avatar id). */
    static void sendPlayer(Client client, Account account) {
        MessageBody player = new MessageBody();
        player.writeInt(account.balance);
        player.writeByte(account.level);
        player.writeByte(account.avatarId);
        client.send(Command.PLAYER, player);
    }

    /** A table changed the account's balance: its player gets its state (-114) as at login. */
    public void balanceChanged(Account account) {
        for (Client client : clients) {
            if (client.account == account) {
                sendPlayer(client, account);
            }
        }
    }

    /**
     * The successful login in the order SessionHandler.handleLogin reads it: B wallet flag 1,
     * B default wallet, I luck, B notify payment, S account name, S (ignored), B contribute,
     * B has-cuties (0: no tri-type bytes), then the flags varint (bit 0 soccer, bit 1 lode).
     * A wrong password is refused with RETRY instead.
     */
    static MessageBody loginReply(Account account) {
        MessageBody out = new MessageBody();
        out.writeByte((byte) 1);
        out.writeByte((byte) 0);
        out.writeInt(0);
        out.writeByte((byte) 0);
        out.writeString(account.name);
        out.writeString("");
        out.writeByte(account.contribute);
        out.writeByte((byte) 0);
        out.writeByte((byte) 3);
        return out;
    }

    // ---- common table actions ----

    /** The least bet a table may be set to; a buy-in under it is refused with -48. */
    public static final int MIN_BET = 1000;

    /** The players at each table by seat; an empty seat is null. */
    private final Map<String, Account[]> seatsByTable = new ConcurrentHashMap<String, Account[]>();
    /** Each table's round's end still to come while a hand's results show (handOver). */
    private final Map<String, ScheduledFuture<?>> roundEnds = new ConcurrentHashMap<String, ScheduledFuture<?>>();
    /** Each table's bet, once a buy-in set it. */
    private final Map<String, Integer> stakes = new ConcurrentHashMap<String, Integer>();

    static String tableKey(Account account) {
        return account.game + "/" + account.room + "/" + account.table;
    }

    /** The players at the account's table, seat by seat. */
    public Account[] seats(Account account) {
        return seatsByTable.computeIfAbsent(tableKey(account), key -> new Account[maxSeats(account.game)]);
    }

    static int seatOf(Account[] seated, Account account) {
        for (int i = 0; i < seated.length; i++) {
            if (seated[i] == account) {
                return i;
            }
        }
        return -1;
    }

    int stake(Account account) {
        Integer stake = stakes.get(tableKey(account));
        return stake != null ? stake : 500 * (account.room + 1);
    }

    /** Sends a command to every client at the account's table. */
    public void toTable(Account account, int id, MessageBody body, boolean withSelf) {
        for (Client other : clients) {
            Account o = other.account;
            if (o != null && (withSelf || o != account) && seatOf(seats(account), o) >= 0) {
                other.send(id, body);
            }
        }
    }

    void sit(Client client) {
        Account account = client.account;
        Account[] seated = seats(account);
        int seat = seatOf(seated, account);
        if (seat < 0) {
            seat = seatOf(seated, null);
            seated[seat] = account;
            account.seat = (byte) seat;
            MessageBody entry = new MessageBody();
            writeSeat(entry, account, seat);
            toTable(account, -58, entry, false);
        }
        sendSeats(client);
        MessageBody waiting = new MessageBody();
        waiting.writeByte((byte) 1); // the table state: waiting for a start
        client.send(51, waiting);
        client.send(-57, new MessageBody());
        // a player the stand-in seated itself, with no client of its own, gets ready (44 B seat, B 1)
        for (int i = 0; i < seated.length; i++) {
            if (seated[i] != null && !connected(seated[i])) {
                MessageBody ready = new MessageBody();
                ready.writeByte((byte) i);
                ready.writeByte((byte) 1);
                client.send(44, ready);
            }
        }
    }

    boolean connected(Account account) {
        for (Client other : clients) {
            if (other.account == account) {
                return true;
            }
        }
        return false;
    }

    /**
     * 27: I the table's bet, then each player: S name, B level, B state (0 seated), I seat, B avatar,
     * I money, B friend (0). The owner is the player in the lowest seat.
     */
    void sendSeats(Client client) {
        Account account = client.account;
        MessageBody out = new MessageBody();
        out.writeInt(stake(account));
        Account[] seated = seats(account);
        for (int i = 0; i < seated.length; i++) {
            if (seated[i] != null) {
                writeSeat(out, seated[i], i);
            }
        }
        client.send(27, out);
    }

    void writeSeat(MessageBody out, Account account, int seat) {
        out.writeString(account.name);
        out.writeByte(account.level);
        out.writeByte((byte) 0);
        out.writeInt(seat);
        out.writeByte(account.avatarId);
        out.writeInt(account.balance);
        out.writeByte((byte) 0);
    }

    void leave(Account account) {
        Account[] seated = seats(account);
        int seat = seatOf(seated, account);
        if (seat >= 0) {
            MessageBody gone = new MessageBody();
            gone.writeByte((byte) seat);
            toTable(account, -11, gone, false);
            seated[seat] = null;
            account.seat = -1;
            tables(account.game, account.room)[account.table]--;
        }
        account.table = -1;
    }

    // ---- hands played in turn ----

    /**
     * One hand of a table whose players play cards or pass in turn (Tien Len, Xam): each seat's
     * cards, the seats that passed since the last play, the last play and whose turn it is.
     */
    public static final class TurnHand {
        public final Map<Integer, List<Byte>> cards = new ConcurrentHashMap<Integer, List<Byte>>();
        public final Set<Integer> passed = ConcurrentHashMap.newKeySet();
        public final List<Byte> lastPlay = new CopyOnWriteArrayList<Byte>();
        public int lastSeat = -1;
        public int turn;

        public TurnHand(int starter) {
            turn = starter;
        }
    }

    /** The Tien Len hands under way, by table. */
    private final Map<String, TurnHand> tienLenHands = new ConcurrentHashMap<String, TurnHand>();

    /**
     * Keeps a play (no codes: a pass) relayed at a table played in turn, then each player the
     * stand-in seated itself whose turn comes next passes (29 with no card), as the plainest player
     * would, until a player with a client of its own is to play. A seat that passed sits out until
     * every other seat still holding cards has passed; the last to play then leads. Returns true
     * when the play emptied the player's hand.
     */
    public boolean afterPlay(Account from, TurnHand hand, List<Byte> codes) {
        List<Byte> mine = hand.cards.get((int) from.seat);
        if (codes.isEmpty()) {
            hand.passed.add((int) from.seat);
        } else {
            if (mine != null) {
                mine.removeAll(codes);
            }
            hand.lastPlay.clear();
            hand.lastPlay.addAll(codes);
            hand.lastSeat = from.seat;
        }
        if (mine != null && mine.isEmpty()) {
            return true;
        }
        hand.turn = from.seat;
        Account[] seated = seats(from);
        while (true) {
            int holding = 0;
            for (List<Byte> cards : hand.cards.values()) {
                holding += cards.isEmpty() ? 0 : 1;
            }
            if (hand.lastSeat >= 0 && hand.passed.size() >= holding - 1) {
                hand.passed.clear();
                hand.lastPlay.clear();
                hand.turn = hand.lastSeat;
                return false;
            }
            int next = hand.turn;
            do {
                next = (next + 1) % seated.length;
            } while (next != hand.turn && (hand.passed.contains(next) || hand.cards.get(next) == null
                    || hand.cards.get(next).isEmpty()));
            hand.turn = next;
            if (seated[next] == null || connected(seated[next])) {
                return false;
            }
            hand.passed.add(next);
            toTable(from, 29, new MessageBody(), true);
        }
    }

    /** The state (51) of the hand under way at the account's table, null between hands. */
    MessageBody handState(Account account) {
        synchronized (tienLenHands) {
            TurnHand hand = tienLenHands.get(tableKey(account));
            if (hand != null) {
                return turnHandState(hand, account);
            }
        }
        for (Replies part : replies) {
            MessageBody state = part.state(this, account);
            if (state != null) {
                return state;
            }
        }
        return null;
    }

    /**
     * A Tien Len hand as d/scene/TableScene.onMessage reads it: B 2 (playing), B the seat in turn,
     * B seats in the hand, B new round, B passes, B seat order, B seats done, B new round marked,
     * B the previous player (-1), B the last player, B the saved turn, the last play and the one
     * before it (B count, codes), then each seat: B seat, B cards left, B passed, B order, B done,
     * and for the account's own seat B count and its codes.
     */
    MessageBody turnHandState(TurnHand hand, Account account) {
        MessageBody out = new MessageBody();
        out.writeByte((byte) 2);
        out.writeByte((byte) hand.turn);
        out.writeByte((byte) hand.cards.size());
        out.writeByte((byte) (hand.lastPlay.isEmpty() ? 1 : 0));
        out.writeByte((byte) hand.passed.size());
        out.writeByte((byte) 0);
        out.writeByte((byte) 0);
        out.writeByte((byte) 0);
        out.writeByte((byte) -1);
        out.writeByte((byte) (hand.lastPlay.isEmpty() ? -1 : hand.lastSeat));
        out.writeByte((byte) hand.turn);
        writeCodes(out, hand.lastPlay);
        out.writeByte((byte) 0);
        for (Map.Entry<Integer, List<Byte>> seat : hand.cards.entrySet()) {
            out.writeByte((byte) (int) seat.getKey());
            out.writeByte((byte) seat.getValue().size());
            out.writeByte((byte) (hand.passed.contains(seat.getKey()) ? 1 : 0));
            out.writeByte((byte) 0);
            out.writeByte((byte) 0);
            if (seat.getKey() == account.seat) {
                writeCodes(out, seat.getValue());
            }
        }
        return out;
    }

    /** B count, then the card codes. */
    static void writeCodes(MessageBody out, List<Byte> codes) {
        out.writeByte((byte) codes.size());
        for (byte code : codes) {
            out.writeByte(code);
        }
    }

    /** A shuffled deck of card codes, rank * 4 + suit with ranks 1 (ace) to 13. */
    public static List<Byte> deck() {
        List<Byte> deck = new ArrayList<Byte>();
        for (int code = 4; code < 56; code++) {
            deck.add((byte) code);
        }
        java.util.Collections.shuffle(deck);
        return deck;
    }

    /** How long a hand's results stay on view before the table waits for the next start. */
    public static final long RESULTS_SHOWN_MS = 3000;

    private static final ScheduledExecutorService LATER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "standin-game-later");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * After a hand's end packets and while its results are on view: then -66 (the round is over,
     * the table waits for a start) when the table's client does not end the round itself, and each
     * player the stand-in seated itself gets ready for the next hand (44 B seat, B 1).
     */
    public void handOver(Account account, boolean roundOver) {
        ScheduledFuture<?> later = LATER.schedule(() -> endHand(account, roundOver), RESULTS_SHOWN_MS, TimeUnit.MILLISECONDS);
        if (roundOver) {
            roundEnds.put(tableKey(account), later);
        }
    }

    private void endHand(Account account, boolean roundOver) {
        if (roundOver) {
            toTable(account, -66, new MessageBody(), true);
        }
        Account[] seated = seats(account);
        for (int i = 0; i < seated.length; i++) {
            if (seated[i] != null && !connected(seated[i])) {
                MessageBody ready = new MessageBody();
                ready.writeByte((byte) i);
                ready.writeByte((byte) 1);
                toTable(account, 44, ready, true);
            }
        }
    }

    /**
     * Runs the step once the hand's results have been on view, after what a handOver called before
     * it sends (one thread runs both, in order).
     */
    public void afterResults(Runnable step) {
        LATER.schedule(step, RESULTS_SHOWN_MS, TimeUnit.MILLISECONDS);
    }
}
