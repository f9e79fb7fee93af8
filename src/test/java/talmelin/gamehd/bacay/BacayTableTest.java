package talmelin.gamehd.bacay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static talmelin.gamehd.StandIns.await;
import static talmelin.gamehd.StandIns.tap;

import org.game.net.message.MessageBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import archer.client.battle.GameTable;
import archer.client.battle.PlayerSeat;
import archer.client.board.ActionButton;
import archer.client.board.CardSprite;
import archer.common.SumHand;
import standin.GameServer;
import talmelin.gamehd.BacayTableActivity;
import talmelin.gamehd.R;
import talmelin.gamehd.StandIns;

/**
 * A Ba Cay game from the table screen as the lobby opens it, with a second player seated first (the
 * dealer) and the player short of money.
 */
@RunWith(RobolectricTestRunner.class)
public class BacayTableTest {
    private StandIns standIns;
    private GameServer.Account me;
    private BacayTableActivity table;

    @Before
    public void joinATableWithAnotherPlayer() throws Exception {
        standIns = new StandIns();
        me = standIns.joinTable("tester", 1);
        me.balance = 3000;
        GameServer.Account dealer = standIns.game.addAccount("dealer", "");
        dealer.game = me.game;
        dealer.room = me.room;
        dealer.table = me.table;
        dealer.seat = 0;
        standIns.game.seats(me)[0] = dealer;
        table = standIns.open(BacayTableActivity.class);
        await("no seat list", () -> scene() != null && scene().getActivePlayer() != null && scene().getSeat(0) != null);
    }

    @After
    public void leave() throws Exception {
        standIns.close();
    }

    private GameTable scene() {
        return table.engine.getScene() instanceof GameTable ? (GameTable) table.engine.getScene() : null;
    }

    @Test
    public void threeCardsAreDealtFaceDownAndTheRevealGoesOutAndComesBackWithThePoints() {
        scene().onSitDown(); // the owner's start
        PlayerSeat mine = (PlayerSeat) scene().getActivePlayer();
        await("no deal", () -> mine.cardList.size() == 3);
        for (CardSprite card : mine.cardList) {
            assertTrue("a dealt card is not on the table", card.P());
            assertFalse("a dealt card shows its face", card.revealed);
        }

        ActionButton reveal = scene().selectionListener.buttons[0];
        String label = table.getString(R.string.button_thacbai);
        await("no reveal button", () -> reveal.S() > 0 && label.equals(reveal.getLabel()));
        tap(table, reveal);
        String points = ((SumHand) mine.cards).totalPoints() + " " + table.getString(R.string.points_unit_p);
        await("the reveal did not come back", () -> points.equals(mine.getLabel()));
        for (CardSprite card : mine.cardList) {
            assertTrue("a card stayed face down", card.revealed);
        }
    }

    @Test
    public void aBetOverThePlayersMoneyIsCappedAndComesBackOnTheSeat() {
        // The table takes the first seat in state 0 as the dealer: the stand-in's seated player
        // is set back from ready (1) to 0.
        MessageBody state = new MessageBody();
        state.writeByte((byte) 0);
        state.writeByte((byte) 0);
        standIns.game.toTable(me, 44, state, true);
        await("the dealer's state", () -> scene().getSeat(0).state == 0);
        PlayerSeat mine = (PlayerSeat) scene().getActivePlayer();
        // Five bets (5 x 1000) are more than the player's 3000; a fifth of the dealer's 50000 is more.
        assertEquals(1000, scene().getMaxRaise());
        int expected = 3000;
        scene().balanceEnergy();
        await("the bet did not come back", () -> mine.getEnergy() == expected);
        assertEquals(expected, mine.energyBar.getValue());
    }
}
