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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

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
    private final List<Client> clients = new CopyOnWriteArrayList<Client>();
    private final ServerSocket server;

    /** Listens on 127.0.0.1 at the port given, 0 for any free port. */
    public GameServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "standin-game-accept");
        accept.setDaemon(true);
        accept.start();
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

    private void accept() {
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

    private void read(Socket socket) {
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
    private void answer(Client client, int id, MessageBody in) {
        MessageBody out = new MessageBody();
        switch (id) {
            case Command.CONNECT: {
                // With a device that logged in before, the session is resumed.
                Account known = in.hasRemaining() ? devices.get(in.readString()) : null;
                if (known != null) {
                    client.account = known;
                    sendLogin(client, known);
                } else {
                    client.send(Command.CONNECT, out);
                }
                break;
            }
            case Command.LOGIN: {
                String name = in.readString();
                String password = in.readString();
                String deviceInfo = in.readString();
                Account account = accounts.get(name);
                if (account == null || !account.password.equals(password)) {
                    client.send(Command.LOGIN_REPLY, loginReply(null));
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
                String deviceId = in.readString();
                Account account = accounts.get(name);
                logIn(client, account != null ? account : addAccount(name, ""), deviceId);
                break;
            }
            case -88:
                client.send(-88, out);
                break;
            case -45:
                out.writeByte((byte) 0);
                out.writeByte(client.account.level);
                out.writeInt(client.account.balance);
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
            default:
                System.err.println("standin.GameServer: no answer for command " + id);
        }
    }

    private void logIn(Client client, Account account, String deviceId) {
        client.account = account;
        if (deviceId.length() > 0) {
            devices.put(deviceId, account);
        }
        sendLogin(client, account);
    }

    /** The player's state (I money, B level, B avatar id), then the login result. */
    private static void sendLogin(Client client, Account account) {
        MessageBody player = new MessageBody();
        player.writeInt(account.balance);
        player.writeByte(account.level);
        player.writeByte(account.avatarId);
        client.send(Command.PLAYER, player);
        client.send(Command.LOGIN_REPLY, loginReply(account));
    }

    /**
     * The login result in the order SessionHandler.handleLogin reads it: B wallet flag (1 success,
     * 0 refused), B default wallet, I luck, B notify payment, S account name, S (ignored),
     * B contribute, B has-cuties (0: no tri-type bytes), then the flags varint (bit 0 soccer, bit 1
     * lode). A null account gives the refusal.
     */
    private static MessageBody loginReply(Account account) {
        MessageBody out = new MessageBody();
        out.writeByte((byte) (account != null ? 1 : 0));
        out.writeByte((byte) 0);
        out.writeInt(0);
        out.writeByte((byte) 0);
        out.writeString(account != null ? account.name : "");
        out.writeString("");
        out.writeByte((byte) 0);
        out.writeByte((byte) 0);
        out.writeByte((byte) (account != null ? 3 : 0));
        return out;
    }
}
