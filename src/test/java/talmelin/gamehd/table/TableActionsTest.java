package talmelin.gamehd.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.e.a.a_2;
import org.game.net.client.GameClient;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.command.handler.CommandHandler;
import org.game.net.message.MessageBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import archer.client.board.ActionButton;
import archer.client.board.TableScene;
import standin.GameServer;
import talmelin.gamehd.R;
import talmelin.gamehd.TLMNTableActivity;

/** The common table actions, from the table screen as the lobby opens it after a join. */
@RunWith(RobolectricTestRunner.class)
public class TableActionsTest {
    private GameServer server;
    private TLMNTableActivity table;

    @Before
    public void joinATable() throws Exception {
        server = new GameServer(0);
        server.addAccount("tester", "secret1");
        BlockingQueue<Command> joined = new LinkedBlockingQueue<Command>();
        GameClient client = GameClient.getInstance();
        client.setHandler(new CommandHandler(null) {
            @Override
            public void handlePacket(Command cmd) {
                if (cmd.getCode() == 9) {
                    MessageBody body = cmd.getBody();
                    client.setResultData(new byte[] {body.readByte(), body.readByte(), body.readByte()});
                    joined.add(cmd);
                }
            }

            @Override
            protected void onDisconnected() {
            }
        });
        client.connect("127.0.0.1", server.getPort());
        client.login("tester", "secret1", "dev-table;x");
        send(6, 4);   // TLMN
        send(42, 1);  // room 1
        send(7, 0);   // table 0
        assertNotNull("no join reply", joined.poll(5, TimeUnit.SECONDS));
        table = Robolectric.buildActivity(TLMNTableActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TLMNTableActivity.class)).setup().get();
    }

    @After
    public void leave() throws Exception {
        GameClient.getInstance().disconnect();
        server.close();
    }

    private static void send(int id, int value) {
        MessageBody body = new MessageBody();
        body.writeByte((byte) value);
        GameClient.getInstance().send(CommandFactory.create(body, id));
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private TableScene gameScene() {
        return table.engine.getScene() instanceof TableScene ? (TableScene) table.engine.getScene() : null;
    }

    private void awaitSeatList() throws InterruptedException {
        await("no seat list", () -> gameScene() != null && gameScene().getActivePlayer() != null);
    }

    @Test
    public void theTableReachesItsGameSceneWithTheSeatList() throws Exception {
        awaitSeatList();
        assertEquals("tester", gameScene().getActivePlayer().getName());
        assertTrue(gameScene().getActivePlayer().isOwner());
    }

    @Test
    public void aBuyInUnderTheMinimumShowsTheLimit() throws Exception {
        awaitSeatList();
        // The seat list is followed by -57, which lays out the seat buttons; buttons[2] opens the buy-in.
        ActionButton buyIn = gameScene().selectionListener.buttons[2];
        await("no buy-in button", () -> buyIn.S() > 0);
        float x = buyIn.R() + 2;
        float y = buyIn.S() + 2;
        table.engine.onSceneTouchEvent(new a_2(x, y, 0));
        table.engine.onSceneTouchEvent(new a_2(x, y, 1));
        ShadowLooper.idleMainLooper();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_edit)).setText("10");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        String limit = String.format(table.getString(R.string.bet_small), GameServer.MIN_BET);
        await("no limit shown", () -> limit.equals(ShadowToast.getTextOfLatestToast()));
    }
}
