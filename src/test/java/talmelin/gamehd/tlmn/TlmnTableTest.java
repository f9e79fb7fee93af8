package talmelin.gamehd.tlmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talmelin.gamehd.StandIns.await;
import static talmelin.gamehd.StandIns.pressStart;
import static talmelin.gamehd.StandIns.tap;

import android.widget.PopupWindow;

import org.anddev.andengine.e.a.a_2;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import archer.client.board.CardSprite;
import archer.client.board.ClickableSprite;
import archer.client.d.scene.ArcherScene;
import archer.client.d.scene.TableScene;
import talmelin.gamehd.R;
import talmelin.gamehd.StandIns;
import talmelin.gamehd.TableListActivity;
import talmelin.gamehd.TLMNTableActivity;

/** A Tien Len game from the table screen as the lobby opens it, with a second player seated. */
@RunWith(RobolectricTestRunner.class)
public class TlmnTableTest {
    private StandIns standIns;
    private TLMNTableActivity table;

    @Before
    public void joinATableWithAnotherPlayer() throws Exception {
        standIns = new StandIns();
        standIns.seatAnother(standIns.joinTable("tester"));
        table = standIns.openTable();
        await("no seat list", () -> scene() != null && scene().mySeat() != null
                && scene().getSeat(1) != null);
    }

    @After
    public void leave() throws Exception {
        standIns.close();
    }

    private TableScene scene() {
        return table.engine.getScene() instanceof TableScene ? (TableScene) table.engine.getScene() : null;
    }

    /** Waits for the action button to come on the table with the label and take touches, then presses it. */
    private void press(int button, int label) {
        ClickableSprite b = scene().selectionListener.buttons[button];
        String text = table.getString(label);
        // a button pressed takes no touch for a second after
        await("no " + text + " button", () -> b.S() > 0 && !b.locked && text.equals(scene().selectionListener.buttons[button].getLabel()));
        tap(table, b);
    }

    /** A finger on the right edge of the hand's last card, which no other card covers. */
    private void tapLast(CardSprite card) {
        float x = card.R() + card.h() - 5;
        float y = card.S() + 2;
        table.engine.onSceneTouchEvent(new a_2(x, y, 0));
        table.engine.onSceneTouchEvent(new a_2(x, y, 1));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aHandFromTheStartButtonIsPlayedToItsEndARefusedPlayLeavesTheButtonsAndBackAfterItOpensTheTableList() throws Exception {
        pressStart(table, scene()); // the owner's start, once the other player is ready
        ArcherScene mine = scene().mySeat();
        await("no deal", () -> mine.cardList.size() == 13);
        for (CardSprite card : mine.cardList) {
            assertTrue("a dealt card is not on the table", card.P());
        }

        // Through the hand neither start is on the table: once the turn's play button is up, a
        // touch where each stood sends no 25, and the hand dealt is the one played to its end
        // below. A hand card may lie there, so each place is touched twice and the card is as it was.
        StandIns.settled(scene().selectionListener.buttons[0], table.getString(R.string.lbl_play));
        StandIns.touchTheStartsPlaces(table);

        // Back during the hand asks before leaving; a second Back closes the question.
        table.onBackPressed();
        ShadowLooper.idleMainLooper();
        PopupWindow asked = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("Back during a hand left without asking", asked != null && asked.isShowing());
        table.onBackPressed();
        assertFalse(asked.isShowing());

        // Two cards of different ranks make no play: refused before anything is sent, and the
        // turn's buttons come back.
        CardSprite lowest = mine.cardList.get(0);
        CardSprite highest = mine.cardList.get(12);
        tap(table, lowest);
        tapLast(highest);
        press(0, R.string.lbl_play);
        String refused = table.getString(R.string.invalid_card_p);
        await("no refusal", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(13, mine.cards.size());

        // The hand is sorted, lowest first; each round the other player passes and the turn
        // comes back for a new round, which takes any single: the highest goes each time.
        tapLast(highest);
        assertTrue(lowest.selected);
        press(0, R.string.lbl_play);
        await("the play did not come back", () -> mine.cards.size() == 12);
        assertNull("the played card stayed in the hand", mine.cardList.findCard(lowest.rank, lowest.suit));
        for (int left = 12; left > 0; left--) {
            int now = left;
            ClickableSprite play = scene().selectionListener.buttons[0];
            await("the other player did not pass", () -> scene().isReady() && play.S() > 0 && CardSprite.touchEnabled);
            tapLast(mine.cardList.get(now - 1));
            press(0, R.string.lbl_play);
            await("the play did not come back", () -> mine.cards.size() == now - 1);
        }

        // The emptied hand ends it: the other player's cards are shown, then the table waits for
        // the next start.
        await("the hand did not end", () -> scene().getPlayerCount() == 100);
        await("the table does not wait for a start", () -> scene().getPlayerCount() == 1);

        // Back between hands leaves without asking: the table list opens.
        table.onBackPressed();
        StandIns.next(table, TableListActivity.class);
    }
}
