package talmelin.gamehd.bacay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static talmelin.gamehd.StandIns.await;
import static talmelin.gamehd.StandIns.tap;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import archer.client.battle.GameTable;
import archer.client.battle.PlayerSeat;
import archer.client.board.CardSprite;
import archer.common.SumHand;
import standin.GameServer;
import talmelin.gamehd.BacayTableActivity;
import talmelin.gamehd.R;
import talmelin.gamehd.StandIns;

/**
 * A Ba Cay game from the table screen as the lobby opens it, with a second player seated: the player
 * as the dealer (the first seat), or staking against the stand-in's dealer.
 */
@RunWith(RobolectricTestRunner.class)
public class BacayTableTest {
    private StandIns standIns;
    private GameServer.Account me;
    private BacayTableActivity table;

    @Before
    public void joinATable() throws Exception {
        standIns = new StandIns();
        me = standIns.joinTable("tester", 1);
    }

    /** Opens the table once the other players are seated. */
    private void open() {
        table = standIns.open(BacayTableActivity.class);
        await("no seat list", () -> scene() != null && scene().getActivePlayer() != null && scene().getSeat(0) != null
                && scene().getSeat(1) != null);
    }

    @After
    public void leave() throws Exception {
        standIns.close();
    }

    private GameTable scene() {
        return table.engine.getScene() instanceof GameTable ? (GameTable) table.engine.getScene() : null;
    }

    /**
     * The dealt hand lies face down until the player turns it up; once every hand is up the round is
     * settled against the dealer, each hand showing its points.
     */
    private void turnUpAndSettle(PlayerSeat mine, PlayerSeat other) {
        await("no deal", () -> mine.cardList.size() == 3);
        for (CardSprite card : mine.cardList) {
            assertTrue("a dealt card is not on the table", card.P());
            assertFalse("a dealt card shows its face", card.revealed);
        }
        int money = mine.getMoney();
        tap(table, StandIns.shown(table, scene(), 0, R.string.button_thacbai));
        for (PlayerSeat seat : new PlayerSeat[] {mine, other}) {
            await("a hand is not shown with its points",
                    () -> seat.cards.size() == 3 && label(seat).equals(seat.getLabel()));
        }
        await("the round was not settled", () -> mine.getMoney() != money);
        await("the table did not go back to waiting", () -> scene().getPlayerCount() == 1);
    }

    private String label(PlayerSeat seat) {
        return ((SumHand) seat.cards).totalPoints() + " " + table.getString(R.string.points_unit_p);
    }

    @Test
    public void theDealerStartsTheOtherPlayerStakesTheLeastAndTurnsUpAndTheHandIsSettledThenASecondHand() {
        standIns.seatAnother(me);
        open();
        PlayerSeat mine = (PlayerSeat) scene().getActivePlayer();
        PlayerSeat other = (PlayerSeat) scene().getSeat(1);
        await("the other player did not stake the least", () -> other.getEnergy() == scene().getMaxRaise());
        StandIns.pressStart(table, scene());
        turnUpAndSettle(mine, other);

        // The other player stakes again and the dealer starts the second hand.
        StandIns.pressStart(table, scene());
        turnUpAndSettle(mine, other);
    }

    @Test
    public void aStakeIsPickedUpToThePlayersMoneyAndTheStandInsDealerDealsAndTheHandIsSettledThenAStakeIsAskedAgain() {
        // The first seat is the dealer's; the player is short of money.
        me.balance = 3000;
        GameServer.Account dealer = standIns.game.addAccount("dealer", "");
        dealer.game = me.game;
        dealer.room = me.room;
        dealer.table = me.table;
        dealer.seat = 0;
        standIns.game.seats(me)[0] = dealer;
        open();
        PlayerSeat mine = (PlayerSeat) scene().getActivePlayer();

        // Five bets (5 x 1000) are more than the player's 3000; a fifth of the dealer's 50000 is
        // more: the picker offers 1000 to 3000.
        tap(table, StandIns.shown(table, scene(), 3, R.string.button_thongbao));
        await("no stake picker", () -> ShadowDialog.getLatestDialog() instanceof archer.client.dialog.ValuePickerDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        List<String> stakes = new ArrayList<String>();
        RadioButton most = null;
        for (RadioButton stake : radioButtons(picker.getWindow().getDecorView(), new ArrayList<RadioButton>())) {
            stakes.add(stake.getText().toString());
            most = stake;
        }
        assertEquals("1000", stakes.get(0));
        assertEquals("3000", stakes.get(8));
        most.performClick();
        picker.findViewById(R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();
        await("the stake did not come back", () -> mine.getEnergy() == 3000 && mine.state == 1);
        assertEquals(3000, mine.energyBar.getValue());

        turnUpAndSettle(mine, (PlayerSeat) scene().getSeat(0));
        StandIns.shown(table, scene(), 3, R.string.button_thongbao);
    }

    private static List<RadioButton> radioButtons(View view, List<RadioButton> found) {
        if (view instanceof RadioButton) {
            found.add((RadioButton) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                radioButtons(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
