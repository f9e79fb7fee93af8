package talmelin.gamehd.xito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static talmelin.gamehd.StandIns.await;
import static talmelin.gamehd.StandIns.tap;

import org.game.net.message.MessageBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import archer.client.board.ActionButton;
import archer.client.board.CardSprite;
import archer.client.table2.GameTableScreen;
import archer.client.table2.SeatPanel;
import standin.GameServer;
import talmelin.gamehd.R;
import talmelin.gamehd.StandIns;
import talmelin.gamehd.XitoTableActivity;

/** A Xito game from the table screen as the lobby opens it, with a second player seated. */
@RunWith(RobolectricTestRunner.class)
public class XitoTableTest {
    private StandIns standIns;
    private GameServer.Account me;
    private XitoTableActivity table;

    @Before
    public void joinATableWithAnotherPlayer() throws Exception {
        standIns = new StandIns();
        me = standIns.joinTable("tester", 2);
        standIns.seatAnother(me);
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

    private ActionButton shown(int button, int label) {
        ActionButton b = scene().selectionListener.buttons[button];
        String text = table.getString(label);
        await("no " + text + " button", () -> b.S() > 0 && text.equals(b.getLabel()));
        return b;
    }

    @Test
    public void twoCardsAreDealtOneIsShownTheNextTurnsABetGoesOutAndComesBackAndNoRaiseWithoutTheMoney() {
        scene().onSitDown(); // the owner's start
        SeatPanel mine = scene().getLeadPanel();
        await("no deal", () -> mine.cardList.size() == 2);
        for (CardSprite card : mine.cardList) {
            assertTrue("a dealt card is not on the table", card.P());
        }

        // The card shown goes out (16) and comes back (29); once both players have shown one, the
        // next card of each turns (31).
        tap(table, mine.cardList.get(0));
        await("the card shown did not come back", () -> mine.getPending() && mine.cardList.size() == 3);
        assertEquals(3, scene().getSeat(1).cardList.size());

        // A raise of one bet of the table goes out and comes back as 120; the turn passes on.
        int stake = scene().getMaxRaise();
        int money = mine.getMoney();
        tap(table, shown(1, R.string.text6));
        await("the bet did not come back", () -> mine.getMoney() == money - stake && scene().turnSeat == 1);
        assertEquals(stake, scene().pot);

        // Back to the player with no more than one bet left: no raise is offered.
        mine.addMoney(stake - mine.getMoney());
        MessageBody turn = new MessageBody();
        turn.writeInt(0);
        standIns.game.toTable(me, 122, turn, true);
        shown(3, R.string.text4);
        assertTrue("a raise is offered", scene().selectionListener.buttons[1].S() < 0);
    }
}
