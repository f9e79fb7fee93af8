/*
 * Drives the GameClient singleton against a local GameServer, with a CommandHandler that pushes
 * each callback into a queue or counts down a latch so a test can wait on it with a timeout.
 * Covers a command sent before connecting, the authenticate reply layout, a refused login, a
 * reconnect after a failed connect, and a dropped connection. Each test connects in its own way
 * after start sets the handler; stop disconnects the client and closes the server.
 */
package org.game.net.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.command.handler.CommandHandler;
import org.game.net.message.MessageBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.GameServer;

public class GameClientTest {
    private GameServer server;
    /**
     * The client comes from getInstance, so start hands it this test's handler every time and stop
     * disconnects it.
     */
    private final GameClient client = GameClient.getInstance();
    private final BlockingQueue<Command> retries = new LinkedBlockingQueue<Command>();
    private final BlockingQueue<Command> logins = new LinkedBlockingQueue<Command>();
    private final BlockingQueue<Command> packets = new LinkedBlockingQueue<Command>();
    /**
     * JUnit builds a new test object for each method, so every test gets empty queues and a latch
     * still at one.
     */
    private final CountDownLatch lost = new CountDownLatch(1);

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; getPort tells the client which one.
        server = new GameServer(0);
        client.setHandler(new CommandHandler(null) {
            @Override
            public void handlePacket(Command cmd) {
                packets.add(cmd);
            }

            @Override
            protected void onDisconnected() {
                lost.countDown();
            }

            @Override
            public void onRetry(Command cmd) {
                retries.add(cmd);
            }

            @Override
            public void handleLogin(Command cmd) {
                logins.add(cmd);
            }
        });
    }

    @After
    public void stop() throws Exception {
        client.disconnect();
        server.close();
    }

    private MessageBody nextLogin() throws InterruptedException {
        // Waits up to five seconds; a null poll fails with this message instead of a
        // NullPointerException later.
        Command reply = logins.poll(5, TimeUnit.SECONDS);
        assertNotNull("no login reply", reply);
        return reply.getBody();
    }

    @Test
    public void registersAndLogsInAndTheReplyReachesHandleLoginInOrder() throws Exception {
        client.send(CommandFactory.create(null, -88)); // queued before the socket is up
        client.connect("127.0.0.1", server.getPort());
        // The -88 comes back through handlePacket, so the command sent before connect was kept and
        // delivered once the socket was up.
        assertEquals(-88, packets.poll(5, TimeUnit.SECONDS).getCode());

        client.authenticate("alice", "secret1", "dev1;x", 1, "sub", "mac", null, "market");
        // The reply is read field by field in the order it was written; hasRemaining false at the
        // end shows nothing extra follows.
        MessageBody body = nextLogin();
        assertEquals(1, body.readByte());     // wallet flag: success
        assertEquals(0, body.readByte());     // default wallet
        assertEquals(0, body.readInt());      // luck
        assertEquals(0, body.readByte());     // notify payment
        assertEquals("alice", body.readString());
        assertEquals("", body.readString());
        assertEquals(0, body.readByte());     // contribute
        assertEquals(0, body.readByte());     // no tri-type bytes
        assertEquals(3, body.readByte());     // flags varint
        assertFalse(body.hasRemaining());
        // After the reply the client reports itself logged in, with the server's startBalance as
        // the player's money.
        assertTrue(client.loggedIn);
        assertEquals(GameServer.startBalance, client.getPlayer().getMoney());

        // A plain login with the same credentials then succeeds, so authenticate left the account
        // on the server.
        client.login("alice", "secret1", "dev1;x");
        assertEquals(1, nextLogin().readByte());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        server.addAccount("bob", "right1");
        client.connect("127.0.0.1", server.getPort());
        client.login("bob", "wrong1", "dev2;x");
        // The refusal arrives through onRetry, not handleLogin, and the client stays logged out.
        assertNotNull("no refusal", retries.poll(5, TimeUnit.SECONDS));
        assertFalse(client.loggedIn);
        assertTrue(logins.isEmpty());
    }

    @Test
    public void aReconnectAfterAFailedLoginSendsOneLoginAheadOfTheOfflineCommands() throws Exception {
        server.addAccount("carol", "secret1");
        // Binding port 0 and closing the socket leaves a port with nothing listening, so the
        // connect that login starts fails.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        client.setServerAddress("127.0.0.1", closed.getLocalPort());
        closed.close();
        client.login("carol", "secret1", "dev3;x"); // nothing listens there: the connect fails
        // The failed connect must reach onDisconnected before the test goes on.
        assertTrue(lost.await(5, TimeUnit.SECONDS));
        client.send(CommandFactory.create(null, -45)); // sent while offline; answered only once logged in
        client.setServerAddress("127.0.0.1", server.getPort());
        // Reconnect must send the stored login first: its reply arrives, then -46, the answer to
        // the offline -45.
        client.reconnect();
        assertEquals(1, nextLogin().readByte());
        assertEquals(-46, packets.poll(5, TimeUnit.SECONDS).getCode());
        // The half-second pause gives a second login or a repeated command time to arrive; both
        // queues empty shows exactly one of each.
        Thread.sleep(500);
        assertTrue(logins.isEmpty() && packets.isEmpty());
    }

    @Test
    public void aDroppedConnectionReachesOnDisconnected() throws Exception {
        client.connect("127.0.0.1", server.getPort());
        client.send(CommandFactory.create(null, -88));
        assertEquals(-88, packets.poll(5, TimeUnit.SECONDS).getCode());
        // The server closing the socket must reach onDisconnected and clear connected.
        server.dropClients();
        assertTrue(lost.await(5, TimeUnit.SECONDS));
        assertFalse(client.connected);
    }
}
