package talmelin.gamehd.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static talmelin.gamehd.StandIns.await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import archer.client.board.ActionButton;
import archer.client.board.CardSprite;
import archer.client.table.CardRow;
import archer.client.table.GameTable;
import standin.GameServer;
import talmelin.gamehd.PokerTableActivity;
import talmelin.gamehd.R;
import talmelin.gamehd.StandIns;

/** A Texas hold'em game from the table screen as the lobby opens it, with a second player seated. */
@RunWith(RobolectricTestRunner.class)
public class PokerTableTest {
    private StandIns standIns;
    private GameServer.Account me;
    private GameServer.Account another;
    private PokerTableActivity table;

    @Before
    public void joinATableWithAnotherPlayer() throws Exception {
        standIns = new StandIns();
        me = standIns.joinTable("tester", 3);
        another = standIns.seatAnother(me);
        table = standIns.open(PokerTableActivity.class);
        await("no seat list", () -> scene() != null && scene().getActivePlayer() != null && scene().getSeat(1) != null);
    }

    @After
    public void leave() throws Exception {
        standIns.close();
    }

    private GameTable scene() {
        return table.engine.getScene() instanceof GameTable ? (GameTable) table.engine.getScene() : null;
    }

    @Test
    public void aHandFromTheStartButtonIsCalledToTheRiverAndEndsWithEveryHandShownThenTheNextIsDealtAfresh() {
        StandIns.pressStart(table, scene());
        CardRow mine = scene().getMainRow();
        CardRow other = scene().getRow(1);
        await("no deal", () -> mine.cardList.size() == 2);
        for (CardSprite card : mine.cardList) {
            assertTrue("a dealt card is not on the table", card.P());
        }

        // The player calls: the call goes out and comes back as 120 and the flop turns; the other
        // player calls in its turn, the turn card turns and the turn comes back.
        int stake = scene().getMaxRaise();
        ActionButton call = StandIns.shown(table, scene(), 2, R.string.play);
        int money = mine.getMoney() + other.getMoney();
        StandIns.tapRightEdge(table, call);
        await("the turn did not come back", () -> scene().getModel().tableCards.size() == 4 && scene().turnSeat == 0);
        assertEquals(money - 2 * stake, mine.getMoney() + other.getMoney());
        assertEquals(2, other.cardList.size());
        for (CardSprite card : other.cardList) {
            assertFalse("the other player's card shows a face", card.revealed);
        }

        // The player calls again, the river turns, the other player calls and the hand ends: every
        // hand is shown with its rank and the pot, the blinds with it, goes to the winners: each
        // shown balance is the stand-in's.
        StandIns.tapRightEdge(table, StandIns.shown(table, scene(), 2, R.string.play));
        await("the hand did not end", () -> scene().getPlayerCount() == 100);
        assertEquals(5, scene().getModel().tableCards.size());
        assertEquals(me.balance, mine.getMoney());
        assertEquals(another.balance, other.getMoney());
        for (CardRow row : new CardRow[] {mine, other}) {
            for (CardSprite card : row.cardList) {
                assertTrue("a card stayed face down", card.revealed);
            }
            assertFalse("no rank shown", row.getStatus().isEmpty());
        }

        // The table goes on (-66) and the owner starts the next hand: each row holds the new
        // hand's two cards alone.
        await("the table did not go on", () -> scene().getPlayerCount() == 1);
        StandIns.pressStart(table, scene());
        StandIns.shown(table, scene(), 2, R.string.play);
        assertEquals(2, mine.cardList.size());
        assertEquals(2, other.cardList.size());
    }
}
