package talmelin.gamehd.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static talmelin.gamehd.StandIns.await;

import org.anddev.andengine.e.a.a_2;
import org.game.net.message.MessageBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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
    private PokerTableActivity table;

    @Before
    public void joinATableWithAnotherPlayer() throws Exception {
        standIns = new StandIns();
        me = standIns.joinTable("tester", 3);
        standIns.seatAnother(me);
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

    private ActionButton shown(int button, int label) {
        ActionButton b = scene().selectionListener.buttons[button];
        String text = table.getString(label);
        await("no " + text + " button", () -> b.S() > 0 && text.equals(b.getLabel()));
        return b;
    }

    @Test
    public void twoCardsAreDealtACallGoesOutAndComesBackTheFlopTurnsAndNoRaiseIsOfferedWithoutTheMoney() {
        scene().onSitDown(); // the owner's start
        CardRow mine = scene().getMainRow();
        await("no deal", () -> mine.cardList.size() == 2);
        for (CardSprite card : mine.cardList) {
            assertTrue("a dealt card is not on the table", card.P());
        }

        // The player's turn: the call goes out and comes back as 120, then the flop turns.
        int stake = scene().getMaxRaise();
        ActionButton call = shown(2, R.string.play);
        int money = mine.getMoney();
        // The left-hand buttons may cover the call's left edge on a narrow screen: its right edge.
        table.engine.onSceneTouchEvent(new a_2(call.R() + call.h() - 2, call.S() + 2, 0));
        table.engine.onSceneTouchEvent(new a_2(call.R() + call.h() - 2, call.S() + 2, 1));
        ShadowLooper.idleMainLooper();
        await("the call did not come back", () -> mine.getMoney() == money - stake && scene().turnSeat == 1);
        await("no flop", () -> scene().getModel().tableCards.size() == 3);

        // Back to the player with no more than one bet left: no raise is offered.
        mine.addMoney(stake - mine.getMoney());
        MessageBody turn = new MessageBody();
        turn.writeInt(0);
        standIns.game.toTable(me, 122, turn, true);
        shown(3, R.string.stand);
        assertTrue("a raise is offered", scene().selectionListener.buttons[1].S() < 0);
        assertEquals(stake, mine.getMoney());
    }
}
