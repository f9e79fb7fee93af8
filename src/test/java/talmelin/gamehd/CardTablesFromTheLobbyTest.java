package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static talmelin.gamehd.StandIns.await;

import android.app.Activity;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import archer.client.board.TableScene;
import archer.client.match.Seat;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The Ba Cay, Xito, Poker and Lieng tables reached as a player reaches them: the game's item on the
 * main screen, a room type, a room, table 0 of the table list, and the table screen the join opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTablesFromTheLobbyTest {
    private StandIns standIns;

    @Before
    public void start() throws Exception {
        standIns = new StandIns();
    }

    @After
    public void stop() throws Exception {
        standIns.close();
    }

    private void reach(int game, int label, Class<? extends Activity> screen) throws Exception {
        standIns.logIn("player" + game, game);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The game picked at the login answers with a location (70) that may start a screen of its
        // own: it is let through and dropped before the walk.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        StandIns.tapMenuItem(main, label);
        Activity roomTypes = StandIns.follow(main);
        roomTypes.findViewById(R.id.solotable_btn).performClick();
        Activity roomList = StandIns.follow(roomTypes);
        GridView rooms = roomList.findViewById(R.id.room_list);
        await("no rooms", () -> rooms.getAdapter() != null && rooms.getAdapter().getCount() > 0);
        rooms.performItemClick(null, 0, 0);
        Activity tableList = StandIns.follow(roomList);
        GridView tables = tableList.findViewById(R.id.gridView);
        await("no tables", () -> tables.getAdapter() != null && tables.getAdapter().getCount() > 0);
        int position = 0;
        while (((Seat) tables.getAdapter().getItem(position)).getId() != 0) {
            position++;
        }
        tables.performItemClick(null, position, 0);
        Activity table = StandIns.follow(tableList);
        assertEquals(screen, table.getClass());
        assertEquals(game, standIns.game.accounts.get("player" + game).game);
        BaseGameActivity engine = (BaseGameActivity) table;
        await("no seat at the table", () -> engine.engine.getScene() instanceof TableScene
                && ((TableScene) engine.engine.getScene()).getActivePlayer() != null);
        StandIns.leave(table, null);
    }

    @Test
    public void baCay() throws Exception {
        reach(1, R.string.game_bacay_p, BacayTableActivity.class);
    }

    @Test
    public void xito() throws Exception {
        reach(2, R.string.game_xito_p, XitoTableActivity.class);
    }

    @Test
    public void poker() throws Exception {
        reach(3, R.string.game_poker_p, PokerTableActivity.class);
    }

    @Test
    public void lieng() throws Exception {
        reach(6, R.string.game_lieng_p, LiengTableActivity.class);
    }
}
