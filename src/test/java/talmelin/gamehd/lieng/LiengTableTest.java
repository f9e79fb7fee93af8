package talmelin.gamehd.lieng;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static talmelin.gamehd.StandIns.await;
import static talmelin.gamehd.StandIns.tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import archer.client.board.ActionButton;
import archer.client.board.CardSprite;
import archer.client.d.melds.MeldGame;
import archer.client.d.melds.MeldPile;
import standin.GameServer;
import talmelin.gamehd.LiengTableActivity;
import talmelin.gamehd.R;
import talmelin.gamehd.StandIns;

/** A Lieng game from the table screen as the lobby opens it, with a second player seated. */
@RunWith(RobolectricTestRunner.class)
public class LiengTableTest {
    private StandIns standIns;
    private GameServer.Account me;
    private GameServer.Account another;
    private LiengTableActivity table;

    @Before
    public void joinATableWithAnotherPlayer() throws Exception {
        standIns = new StandIns();
        me = standIns.joinTable("tester", 6);
        another = standIns.seatAnother(me);
        table = standIns.open(LiengTableActivity.class);
        await("no seat list", () -> scene() != null && scene().getActivePlayer() != null && scene().getSeat(1) != null);
    }

    @After
    public void leave() throws Exception {
        standIns.close();
    }

    private MeldGame scene() {
        return table.engine.getScene() instanceof MeldGame ? (MeldGame) table.engine.getScene() : null;
    }

    @Test
    public void aHandFromTheStartButtonIsSeenRaisedFollowedAndEndsWithEveryHandShownThenTheNextIsDealtAndFollowedAfterAFoldIsCalledOff() throws Exception {
        StandIns.pressStart(table, scene());
        MeldPile mine = (MeldPile) scene().getActivePlayer();
        MeldPile other = (MeldPile) scene().getSeat(1);
        await("no deal", () -> mine.cardList.size() == 3 && other.cardList.size() == 3);
        for (CardSprite card : mine.cardList) {
            assertTrue("a dealt card is not on the table", card.P());
            assertFalse("a dealt card shows its face", card.revealed);
        }
        for (CardSprite card : other.cardList) {
            assertFalse("the other player's card shows a face", card.revealed);
        }

        // A tap on the own hand shows it.
        tap(table, mine.cardList.get(0));
        for (CardSprite card : mine.cardList) {
            assertTrue("an own card stayed face down", card.revealed);
        }

        // The table's bet of each seat is in the pot at the first turn. The player raises one bet
        // of the table; the other player follows and the betting round is over: every hand is
        // shown with its rank or points and the pot goes to the winners: each shown balance is
        // the stand-in's.
        ActionButton raise = StandIns.shown(table, scene(), 1, R.string.action);
        assertEquals(2 * scene().getMaxRaise(), scene().pot);
        assertEquals(me.balance, mine.getMoney());
        tap(table, raise);
        await("the hand did not end", () -> scene().getPlayerCount() == 100);
        assertEquals(0, scene().pot);
        assertEquals(me.balance, mine.getMoney());
        assertEquals(another.balance, other.getMoney());
        for (MeldPile seat : new MeldPile[] {mine, other}) {
            for (CardSprite card : seat.cardList) {
                assertTrue("a card stayed face down", card.revealed);
            }
            assertFalse("no rank shown", seat.getLabel().isEmpty());
        }

        // While the results show, neither start is on view: a touch on their places deals no hand
        // and takes no bet. "Tiếp tục" ends the round then (-66) and the owner starts the next
        // hand: each row holds the new hand's three cards alone, and no round's end wipes them later.
        int[] balances = {me.balance, another.balance};
        StandIns.touchTheStartsPlaces(table);
        tap(table, StandIns.shown(table, scene(), 0, R.string.game_resume_option));
        await("the table did not go on", () -> scene().getPlayerCount() == 1);
        assertArrayEquals("a touch on a start's place dealt a hand", balances, new int[] {me.balance, another.balance});
        StandIns.pressStart(table, scene());
        await("no second deal", () -> scene().getPlayerCount() == 3);
        Thread.sleep(GameServer.RESULTS_SHOWN_MS);
        ShadowLooper.idleMainLooper();
        assertEquals("the second hand was wiped", 3, scene().getPlayerCount());
        assertEquals(3, mine.cardList.size());
        assertEquals(3, other.cardList.size());

        // "Hủy" on the fold question gives the turn's buttons back; the follow goes out, the other
        // player follows too and the hand ends.
        StandIns.tapRightEdge(table, StandIns.shown(table, scene(), 3, R.string.inviteHanded));
        StandIns.answer(table.getString(R.string.table_confirm_p), "Hủy");
        tap(table, StandIns.shown(table, scene(), 2, R.string.start));
        await("the second hand did not end", () -> scene().getPlayerCount() == 100);
        assertEquals(me.balance, mine.getMoney());
        assertEquals(another.balance, other.getMoney());
    }
}
