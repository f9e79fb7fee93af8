package talmelin.gamehd.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
import org.robolectric.shadows.ShadowLooper;

import archer.client.board.TableScene;
import archer.client.dialog.BubblePopup;
import archer.client.dialog.GifLoadingDialog;
import archer.client.dialog.QuickChatPopup;
import archer.client.widget.SmileyWidget;
import standin.GameServer;
import talmelin.gamehd.R;
import talmelin.gamehd.TLMNTableActivity;

/** Table chat: what a player sends from the chat popup comes back (24) over the seat. */
@RunWith(RobolectricTestRunner.class)
public class TableChatTest {
    private GameServer server;
    private TLMNTableActivity table;

    @Before
    public void joinATable() throws Exception {
        server = new GameServer(0);
        server.addAccount("chatter", "secret1");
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
        client.login("chatter", "secret1", "dev-chat;x");
        send(6, 4);   // TLMN
        send(42, 1);  // room 1
        send(7, 0);   // table 0
        assertNotNull("no join reply", joined.poll(5, TimeUnit.SECONDS));
        table = Robolectric.buildActivity(TLMNTableActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TLMNTableActivity.class)).setup().get();
        await("no seat list", () -> scene() != null && scene().getActivePlayer() != null);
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

    private TableScene scene() {
        return table.engine.getScene() instanceof TableScene ? (TableScene) table.engine.getScene() : null;
    }

    private PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the chat popup as the table's chat button does. */
    private View openChat() throws InterruptedException {
        table.onEnd();
        await("no chat popup", () -> latestPopup() instanceof QuickChatPopup && latestPopup().isShowing());
        return latestPopup().getContentView();
    }

    private void say(String text) throws InterruptedException {
        View chat = openChat();
        ((EditText) chat.findViewById(R.id.quick_chat_input)).setText(text);
        chat.findViewById(R.id.quick_chat_send_btn).performClick();
    }

    @Test
    public void aChatTextComesBackInABubble() throws Exception {
        say("xin chao ca ban");
        await("no bubble", () -> latestPopup() instanceof BubblePopup && latestPopup().isShowing());
        assertEquals("xin chao ca ban",
                ((TextView) latestPopup().getContentView().findViewById(R.id.msg_text)).getText().toString());
    }

    @Test
    public void aPickedSmileyComesBackAsTheAnimatedEmoticon() throws Exception {
        SmileyWidget smileys = (SmileyWidget) openChat().findViewById(R.id.smiley_view);
        ((ViewGroup) smileys.getChildAt(1)).getChildAt(12).performClick(); // the second row holds 2, 4 ... 26: the last smiley
        await("no emoticon", () -> latestPopup() instanceof GifLoadingDialog && latestPopup().isShowing());
        ImageView gif = (ImageView) latestPopup().getContentView().findViewById(R.id.gif1);
        assertEquals(2, ((AnimationDrawable) gif.getDrawable()).getNumberOfFrames());
    }

    @Test
    public void buzzVibratesAndShowsNothing() throws Exception {
        say("buzz");
        Vibrator vibrator = (Vibrator) table.getSystemService(Context.VIBRATOR_SERVICE);
        await("no vibration", () -> shadowOf(vibrator).getMilliseconds() == 2000);
        assertTrue(latestPopup() instanceof QuickChatPopup);
    }
}
