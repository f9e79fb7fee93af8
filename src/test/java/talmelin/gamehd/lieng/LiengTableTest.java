package talmelin.gamehd.lieng;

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
    private LiengTableActivity table;

    @Before
    public void joinATableWithAnotherPlayer() throws Exception {
        standIns = new StandIns();
        me = standIns.joinTable("tester", 6);
        standIns.seatAnother(me);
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

    private ActionButton shown(int button, int label) {
        ActionButton b = scene().selectionListener.buttons[button];
        String text = table.getString(label);
        await("no " + text + " button", () -> b.S() > 0 && text.equals(b.getLabel()));
        return b;
    }

    @Test
    public void threeCardsAreDealtARaiseGoesOutAndComesBackAndNoRaiseIsOfferedWithoutTheMoney() {
        scene().onSitDown(); // the owner's start
        MeldPile mine = (MeldPile) scene().getActivePlayer();
        await("no deal", () -> mine.cardList.size() == 3);
        for (CardSprite card : mine.cardList) {
            assertTrue("a dealt card is not on the table", card.P());
        }
        assertEquals(3, mine.cards.size());

        // The player's turn: a raise of one bet of the table goes out and comes back as 120, then
        // the turn passes to the other player.
        int stake = scene().getMaxRaise();
        int money = mine.getMoney();
        tap(table, shown(1, R.string.action));
        await("the raise did not come back", () -> mine.getMoney() == money - stake && scene().turnSeat == 1);
        assertEquals(stake, scene().pot);

        // Back to the player with no more than one bet left: the table offers no raise, only
        // follow and fold.
        mine.addMoney(stake - mine.getMoney());
        MessageBody turn = new MessageBody();
        turn.writeInt(0);
        standIns.game.toTable(me, 122, turn, true);
        shown(2, R.string.start);
        shown(3, R.string.inviteHanded);
        assertTrue("a raise is offered", scene().selectionListener.buttons[1].S() < 0);
    }
}
