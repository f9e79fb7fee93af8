package talmelin.gamehd.xito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static talmelin.gamehd.StandIns.await;
import static talmelin.gamehd.StandIns.tap;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import archer.client.board.CardSprite;
import archer.client.table2.GameTableScreen;
import archer.client.table2.SeatPanel;
import archer.client.utils.AppUtils;
import standin.GameServer;
import talmelin.gamehd.R;
import talmelin.gamehd.StandIns;
import talmelin.gamehd.TableListActivity;
import talmelin.gamehd.XitoTableActivity;

/** A Xito game from the table screen as the lobby opens it, with a second player seated. */
@RunWith(RobolectricTestRunner.class)
public class XitoTableTest {
    private StandIns standIns;
    private GameServer.Account me;
    private GameServer.Account another;
    private XitoTableActivity table;

    @Before
    public void joinATableWithAnotherPlayer() throws Exception {
        standIns = new StandIns();
        me = standIns.joinTable("tester", 2);
        me.balance = 3 * 1000; // after the table's bet is paid at the deal, two bets: one follow leaves one
        another = standIns.seatAnother(me);
        table = standIns.open(XitoTableActivity.class);
        await("no seat list", () -> scene() != null && scene().getActivePlayer() != null && scene().getSeat(1) != null);
    }

    @After
    public void leave() throws Exception {
        standIns.close();
    }

    private GameTableScreen scene() {
        return table.engine.getScene() instanceof GameTableScreen ? (GameTableScreen) table.engine.getScene() : null;
    }

    @Test
    public void aHandFromTheStartButtonIsShownBetOnByBothPlayersAndEndsWithEveryHandShown() {
        StandIns.pressStart(table, scene());
        SeatPanel mine = scene().getLeadPanel();
        SeatPanel other = (SeatPanel) scene().getSeat(1);
        await("no deal", () -> mine.cardList.size() == 2 && other.cardList.size() == 2);
        for (CardSprite card : mine.cardList) {
            assertTrue("a dealt card is not on the table", card.P());
        }

        // A touch on the other seat's face-down card sends nothing: no card of the player's goes out.
        tap(table, other.cardList.get(0));
        assertFalse("another seat's card went out", mine.getPending());

        // The card shown goes out (16) and comes back (29); the other player shows one too and
        // the next card of each turns (31).
        CardSprite first = mine.cardList.get(0);
        tap(table, first);
        await("the card shown did not come back", () -> mine.getPending() && mine.cardList.size() == 3);
        assertTrue("another card was shown", mine.played.get(0).matches(first.rank, first.suit));
        assertEquals(3, other.cardList.size());

        // With more than one bet a raise is offered; the player follows, the betting round closes
        // and the next cards turn; the other player follows in its turn and the turn comes back.
        int stake = scene().getMaxRaise();
        StandIns.shown(table, scene(), 1, R.string.text6);
        StandIns.tapRightEdge(table, StandIns.shown(table, scene(), 2, R.string.text5));
        await("the turn did not come back", () -> mine.cardList.size() == 5 && scene().turnSeat == 0);
        assertEquals(4 * stake, scene().pot);
        assertFalse("the other player's card kept down shows a face", other.cardList.get(0).revealed);

        // One bet left: no raise is offered. The last follow ends the hand: every hand is shown
        // with its rank and the pot, the table's bets taken at the deal with it, goes to the winner:
        // each shown balance is the stand-in's.
        StandIns.shown(table, scene(), 3, R.string.text4);
        assertTrue("a raise is offered", scene().selectionListener.buttons[1].S() < 0);
        StandIns.tapRightEdge(table, StandIns.shown(table, scene(), 2, R.string.text5));
        await("the hand did not end", () -> scene().getPlayerCount() == 100);
        for (SeatPanel seat : new SeatPanel[] {mine, other}) {
            assertEquals(5, seat.cardList.size());
            for (CardSprite card : seat.cardList) {
                assertTrue("a card stayed face down", card.revealed);
            }
            assertFalse("no rank shown", seat.getStatus().isEmpty());
        }
        assertEquals(me.balance, mine.getMoney());
        assertEquals(another.balance, other.getMoney());
        assertEquals(0, scene().pot);
    }

    @Test
    public void anAllInGetsNoMoreTurnsTheHandIsShownDownAndMainShowsTheBalanceAfterTheTable() {
        StandIns.pressStart(table, scene());
        SeatPanel mine = scene().getLeadPanel();
        SeatPanel other = (SeatPanel) scene().getSeat(1);
        await("no deal", () -> mine.cardList.size() == 2);
        tap(table, mine.cardList.get(0));

        // All in at the first turn: the other player follows what was left and, with no money
        // left to bet against, the cards turn to five and the hands are shown with no turn
        // coming back; no balance goes under 0 and each shown balance is the stand-in's.
        tap(table, StandIns.shown(table, scene(), 0, R.string.text7));
        StandIns.answer(table.getString(R.string.table_confirm2_p), table.getString(R.string.button_ok));
        await("the hand did not end", () -> scene().getPlayerCount() == 100);
        assertEquals(5, mine.cardList.size());
        assertTrue("a balance went under 0", me.balance >= 0 && another.balance >= 0);
        assertEquals(me.balance, mine.getMoney());
        assertEquals(another.balance, other.getMoney());

        // Back between hands leaves the table; Main's header shows the stand-in's balance.
        await("the table does not wait for a start", () -> scene().getPlayerCount() == 1);
        table.onBackPressed();
        StandIns.next(table, TableListActivity.class);
        TextView money = StandIns.main().findViewById(R.id.money);
        await("Main's money is not the stand-in's", () -> money.getText().toString().equals(AppUtils.formatWithCommas(me.balance)));
    }
}
