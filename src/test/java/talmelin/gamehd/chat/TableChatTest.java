/*
 * Exercises table chat on a TLMN table screen under Robolectric after joining as "chatter" and
 * waiting for an active player. openChat calls the activity's onEnd and waits for the
 * QuickChatPopup; say types into its input and clicks send. Each test then waits for what the
 * reply brings up: a bubble with the text, an emoticon dialog, or a vibration. latestPopup reads
 * only the most recent popup the application shadow recorded, so each wait and assertion looks at
 * the newest popup alone.
 */
package talmelin.gamehd.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talmelin.gamehd.StandIns.await;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import archer.client.board.TableScene;
import archer.client.dialog.BubblePopup;
import archer.client.dialog.GifLoadingDialog;
import archer.client.dialog.QuickChatPopup;
import archer.client.widget.SmileyWidget;
import talmelin.gamehd.R;
import talmelin.gamehd.StandIns;
import talmelin.gamehd.TLMNTableActivity;

/** Table chat: what a player sends from the chat popup comes back (24) over the seat. */
@RunWith(RobolectricTestRunner.class)
public class TableChatTest {
    private StandIns standIns;
    private TLMNTableActivity table;

    @Before
    public void joinATable() throws Exception {
        standIns = new StandIns();
        standIns.joinTable("chatter");
        table = standIns.openTable();
        // scene() is tested for null first, since the engine may not show a TableScene yet.
        await("no seat list", () -> scene() != null && scene().getActivePlayer() != null);
    }

    @After
    public void leave() throws Exception {
        standIns.close();
    }

    private TableScene scene() {
        // Gives null instead of a failed cast while another scene is up, so the setup wait can
        // keep polling.
        return table.engine.getScene() instanceof TableScene ? (TableScene) table.engine.getScene() : null;
    }

    private PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the chat popup as the table's chat button does. */
    private View openChat() {
        table.onEnd();
        await("no chat popup", () -> latestPopup() instanceof QuickChatPopup && latestPopup().isShowing());
        // The content view is returned so that callers can find the input, the send button and the
        // smiley widget.
        return latestPopup().getContentView();
    }

    private void say(String text) {
        View chat = openChat();
        ((EditText) chat.findViewById(R.id.quick_chat_input)).setText(text);
        // The text sent is exactly what the callers compare against the reply.
        chat.findViewById(R.id.quick_chat_send_btn).performClick();
    }

    @Test
    public void aChatTextComesBackInABubble() throws Exception {
        say("xin chao ca ban");
        // The bubble must be the newest popup and showing before its text is read.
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
        // The animated emoticon must have two frames.
        assertEquals(2, ((AnimationDrawable) gif.getDrawable()).getNumberOfFrames());
    }

    @Test
    public void buzzVibratesAndShowsNothing() throws Exception {
        say("buzz");
        Vibrator vibrator = (Vibrator) table.getSystemService(Context.VIBRATOR_SERVICE);
        // The vibrator's shadow records the duration; the wait passes only once it equals 2000 ms.
        await("no vibration", () -> shadowOf(vibrator).getMilliseconds() == 2000);
        // The chat popup is still the newest one, so this message opened no bubble.
        assertTrue(latestPopup() instanceof QuickChatPopup);
    }
}
