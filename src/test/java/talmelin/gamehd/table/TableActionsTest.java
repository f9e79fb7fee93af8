package talmelin.gamehd.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static talmelin.gamehd.StandIns.await;
import static talmelin.gamehd.StandIns.tap;

import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import archer.client.board.ActionButton;
import archer.client.board.TableScene;
import standin.GameServer;
import talmelin.gamehd.R;
import talmelin.gamehd.StandIns;
import talmelin.gamehd.TLMNTableActivity;

/** The common table actions, from the table screen as the lobby opens it after a join. */
@RunWith(RobolectricTestRunner.class)
public class TableActionsTest {
    /**
     * Built fresh for each test in joinATable and closed in leave.
     */
    private StandIns standIns;
    private TLMNTableActivity table;

    @Before
    public void joinATable() throws Exception {
        standIns = new StandIns();
        standIns.joinTable("tester");
        table = standIns.openTable();
    }

    @After
    public void leave() throws Exception {
        standIns.close();
    }

    private TableScene gameScene() {
        // Gives null while the engine shows any other scene, so polling callers never hit a
        // ClassCastException.
        return table.engine.getScene() instanceof TableScene ? (TableScene) table.engine.getScene() : null;
    }

    private void awaitSeatList() {
        // Both parts are needed: the scene can be a TableScene before its active player is set.
        await("no seat list", () -> gameScene() != null && gameScene().getActivePlayer() != null);
    }

    @Test
    public void theTableReachesItsGameSceneWithTheSeatList() throws Exception {
        awaitSeatList();
        assertEquals("tester", gameScene().getActivePlayer().getName());
        assertTrue(gameScene().getActivePlayer().isOwner());
    }

    @Test
    public void aBuyInUnderTheMinimumShowsTheLimit() throws Exception {
        awaitSeatList();
        // The seat list is followed by -57, which lays out the seat buttons; buttons[2] opens the buy-in.
        ActionButton buyIn = gameScene().selectionListener.buttons[2];
        // The tap is held until S() on the button turns positive.
        await("no buy-in button", () -> buyIn.S() > 0);
        tap(table, buyIn);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_edit)).setText("10");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        String limit = String.format(table.getString(R.string.bet_small), GameServer.MIN_BET);
        // Polled, because the toast may not be shown when the confirm click returns.
        await("no limit shown", () -> limit.equals(ShadowToast.getTextOfLatestToast()));
    }
}
