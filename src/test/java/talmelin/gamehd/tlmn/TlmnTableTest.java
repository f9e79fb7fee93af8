package talmelin.gamehd.tlmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static talmelin.gamehd.StandIns.await;
import static talmelin.gamehd.StandIns.pressStart;
import static talmelin.gamehd.StandIns.tap;

import org.game.net.message.MessageBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import archer.client.board.CardSprite;
import archer.client.board.ClickableSprite;
import archer.client.d.scene.ArcherScene;
import archer.client.d.scene.TableScene;
import archer.common.Card;
import standin.GameServer;
import talmelin.gamehd.R;
import talmelin.gamehd.StandIns;
import talmelin.gamehd.TLMNTableActivity;

/** A Tien Len game from the table screen as the lobby opens it, with a second player seated. */
@RunWith(RobolectricTestRunner.class)
public class TlmnTableTest {
    private StandIns standIns;
    private GameServer.Account me;
    private TLMNTableActivity table;

    @Before
    public void joinATableWithAnotherPlayer() throws Exception {
        standIns = new StandIns();
        me = standIns.joinTable("tester");
        standIns.seatAnother(me);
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

    @Test
    public void dealtCardsShowALegalPlayIsSentAndShownALowerSingleIsRefusedAndAPassGoesOut() throws Exception {
        pressStart(table, scene()); // the owner's start, once the other player is ready
        ArcherScene mine = scene().mySeat();
        await("no deal", () -> mine.cardList.size() == 13);
        for (CardSprite card : mine.cardList) {
            assertTrue("a dealt card is not on the table", card.P());
        }

        // The hand is sorted, lowest first; a new round takes any single.
        CardSprite lowest = mine.cardList.get(0);
        tap(table, lowest);
        assertTrue(lowest.selected);
        press(0, R.string.lbl_play);
        await("the play did not come back", () -> mine.cards.size() == 12);
        assertNull("the played card stayed in the hand", mine.cardList.findCard(lowest.rank, lowest.suit));
        assertTrue("the played card is not on the table", lowest.P());

        // The other player answers with a card above the hand; a pass goes out empty and, once it
        // comes back, the other player leads a new round.
        byte top = highestNotIn(mine, -1);
        otherPlays(top);
        press(3, R.string.lbl_pass2);
        await("the pass did not come back", () -> !scene().isReady() && scene().isPassed());

        // The other player leads again; a single below it is refused before anything is sent.
        otherPlays(highestNotIn(mine, top));
        CardSprite next = mine.cardList.get(0);
        tap(table, next);
        press(1, R.string.lbl_play);
        String refused = table.getString(R.string.invalid_card_p);
        await("no refusal", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(12, mine.cards.size());
        assertEquals(next, mine.cardList.findCard(next.rank, next.suit));

        // the refused play leaves the turn's buttons: a pass still goes out
        press(3, R.string.lbl_pass2);
        await("the pass after the refusal did not come back", () -> !scene().isReady() && scene().isPassed());
    }

    private void otherPlays(byte code) {
        MessageBody play = new MessageBody();
        play.writeByte(code);
        standIns.game.toTable(me, 29, play, true);
        await("not our turn again", () -> scene().isReady());
    }

    /** The strongest card (twos, then aces, kings ... by suit) that the hand does not hold, but skip. */
    private static byte highestNotIn(ArcherScene seat, int skip) {
        int[] ranks = {2, 1, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3};
        for (int rank : ranks) {
            for (int suit = 3; suit >= 0; suit--) {
                byte code = new Card((byte) rank, (byte) suit).toCode();
                if (seat.cards.findCard((byte) rank, (byte) suit) == null && code != skip) {
                    return code;
                }
            }
        }
        throw new IllegalStateException();
    }
}
