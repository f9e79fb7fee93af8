/*
 * Walks the lobby screens in order, from MainActivity through room types, rooms and tables to a
 * table screen, against a local GameServer created with port 0 whose getPort value the login uses.
 * Each reach helper builds on the one before, so a test that starts deeper repeats the earlier
 * taps. Screen changes are read from the started intents, and the GameClient singleton's game,
 * room and table ids are checked after each step. stop disconnects the client and ends pending
 * resends before closing the server, so the next test logs in fresh.
 */
package talmelin.gamehd.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;


import org.game.net.client.GameClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import archer.client.match.Seat;
import archer.client.utils.AppUtils;
import standin.GameServer;
import talmelin.gamehd.MainActivity;
import talmelin.gamehd.R;
import talmelin.gamehd.RoomListActivity;
import talmelin.gamehd.RoomTypesActivity;
import talmelin.gamehd.StandIns;
import talmelin.gamehd.TLMNTableActivity;
import talmelin.gamehd.TableListActivity;

/**
 * The lobby path as the app takes it from MainActivity, against the game server stand-in: game,
 * room types, rooms, the table list, joining a table, and a play invitation.
 */
@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
    /**
     * Game id that GameClient reports after the Tien Len item is tapped.
     */
    private static final byte TLMN = 4;

    private GameServer server;

    @Before
    public void logIn() throws Exception {
        // Port 0 is passed here; the real port comes from getPort when logging in.
        server = new GameServer(0);
        server.addAccount("lobby", "secret1");
        StandIns.logIn(server.getPort(), "lobby", "secret1");
    }

    @After
    public void stop() throws Exception {
        // The client disconnects before the server closes, and pending resends are ended in
        // between.
        GameClient.getInstance().disconnect();
        talmelin.gamehd.StandIns.endPendingResends();
        server.close();
    }

    /** Waits for the next screen the activity starts. */
    private static Intent nextStarted(Activity activity) {
        // waitFor polls until a started intent appears; if it returns null, the assertion fails.
        Intent started = StandIns.waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertNotNull("no started activity", started);
        return started;
    }

    /** Main: taps the Tien Len item, whose label the item layout shows under its icon. */
    private RoomTypesActivity reachRoomTypes() {
        MainActivity main = StandIns.main();
        // The item is found by its label string instead of by its position in the menu.
        StandIns.tapMenuItem(main, R.string.game_tlmn_p);
        return StandIns.next(main, RoomTypesActivity.class);
    }

    private RoomListActivity reachRoomList() throws InterruptedException {
        RoomTypesActivity roomTypes = reachRoomTypes();
        roomTypes.findViewById(R.id.solotable_btn).performClick();
        RoomListActivity roomList = StandIns.next(roomTypes, RoomListActivity.class);
        GridView rooms = roomList.findViewById(R.id.room_list);
        // The adapter is set asynchronously once the rooms reply arrives.
        StandIns.await("the rooms", () -> rooms.getAdapter() != null);
        return roomList;
    }

    /**
     * The one-element array returns the TableListActivity to callers, which need it for
     * nextStarted.
     */
    private GridView reachTableList(TableListActivity[] screen) throws InterruptedException {
        RoomListActivity roomList = reachRoomList();
        GridView rooms = roomList.findViewById(R.id.room_list);
        // Opens the first room, which the tests then expect to have room id 1.
        rooms.performItemClick(null, 0, 0);
        screen[0] = StandIns.next(roomList, TableListActivity.class);
        GridView tables = screen[0].findViewById(R.id.gridView);
        // Also requires at least one table, so callers never search an empty list.
        StandIns.await("the tables", () -> tables.getAdapter() != null && tables.getAdapter().getCount() > 0);
        return tables;
    }

    /** Waits for a shown dialog whose message starts with the text given. */
    private static Dialog dialogSaying(String start) throws InterruptedException {
        // A one-element array lets the lambda store its result; dialogs that are not showing are
        // skipped, and the last match is kept.
        Dialog[] found = new Dialog[1];
        StandIns.await("a dialog saying " + start, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView message = dialog.isShowing() ? dialog.findViewById(R.id.message) : null;
                if (message != null && message.getText().toString().startsWith(start)) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static int positionOf(GridView tables, int tableId) {
        // Linear search by table id; an id that is not in the list fails the test with that id.
        for (int i = 0; i < tables.getAdapter().getCount(); i++) {
            if (((Seat) tables.getAdapter().getItem(i)).getId() == tableId) {
                return i;
            }
        }
        throw new AssertionError("no table " + tableId);
    }

    @Test
    public void aGameItemOpensRoomTypesForThatGame() throws Exception {
        reachRoomTypes();
        assertEquals(TLMN, GameClient.getInstance().getGameId());
        // The room id stays -1 until a room is chosen.
        assertEquals(-1, GameClient.getInstance().getRoomId());
    }

    @Test
    public void aRoomTypeOpensTheRoomListWithTheServersRooms() throws Exception {
        RoomListActivity roomList = reachRoomList();
        GridView rooms = roomList.findViewById(R.id.room_list);
        assertEquals(GameServer.ROOMS_PER_TYPE, rooms.getAdapter().getCount());
        View row = rooms.getAdapter().getView(0, null, rooms);
        // The caption reads the ranking label followed by " 1" for the first room.
        assertEquals(roomList.getString(R.string.IDS_LBL_RANKING) + " 1",
                ((TextView) row.findViewById(R.id.ranking_caption)).getText().toString());
    }

    @Test
    public void aRoomOpensTheTableListWithItsTables() throws Exception {
        TableListActivity[] screen = new TableListActivity[1];
        GridView tables = reachTableList(screen);
        assertEquals(1, GameClient.getInstance().getRoomId());
        assertEquals(GameServer.TABLES_PER_ROOM, tables.getAdapter().getCount());
        // Table 3 reports state 4, and the locked table reports ready.
        Seat full = (Seat) tables.getAdapter().getItem(positionOf(tables, 3));
        assertEquals(4, full.getState());
        assertTrue(((Seat) tables.getAdapter().getItem(positionOf(tables, GameServer.LOCKED_TABLE))).isReady());
    }

    @Test
    public void joiningATableSends7AndThe9AnswerOpensThatGamesTable() throws Exception {
        TableListActivity[] screen = new TableListActivity[1];
        GridView tables = reachTableList(screen);
        tables.performItemClick(null, positionOf(tables, 1), 0);
        Intent table = nextStarted(screen[0]);
        assertEquals(1, GameClient.getInstance().getTableId());
        assertEquals(TLMNTableActivity.class.getName(), table.getComponent().getClassName());
        // After the join, the server's entry for table 1 in room 1 reads 3.
        assertEquals(3, server.tables(TLMN, (byte) 1)[1]);
    }

    @Test
    public void aWrongTablePasswordIsRefusedAndAnotherTableCanBeJoined() throws Exception {
        TableListActivity[] screen = new TableListActivity[1];
        GridView tables = reachTableList(screen);
        tables.performItemClick(null, positionOf(tables, GameServer.LOCKED_TABLE), 0);
        // The main looper is idled so that the password dialog is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.input_edit)).setText("0000");
        password.findViewById(R.id.confirm_button).performClick();
        dialogSaying("Sai mật khẩu bàn.");
        // A refused join leaves the table id at -1 and starts no screen.
        assertEquals(-1, GameClient.getInstance().getTableId());
        assertNull(shadowOf(screen[0]).getNextStartedActivity());

        // The refusal dialog is still showing, so the same search finds it and dismisses it before
        // the next click.
        dialogSaying("Sai mật khẩu bàn.").dismiss();
        tables.performItemClick(null, positionOf(tables, 1), 0);
        nextStarted(screen[0]);
        assertEquals(1, GameClient.getInstance().getTableId());
        // the refusal showed its text once, and no toast followed it
        int shown = 0;
        // Counts every dialog recorded as shown, dismissed ones included, so a second refusal
        // dialog would make the count 2.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(R.id.message);
            shown += message != null && message.getText().toString().equals("Sai mật khẩu bàn.") ? 1 : 0;
        }
        assertEquals(1, shown);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void anAcceptedInvitationSends68AndJoinsThatGame() throws Exception {
        RoomTypesActivity roomTypes = reachRoomTypes();
        // Invites the logged-in account to game 15 from "bob"; the dialog's message starts with
        // that name.
        server.invite("lobby", (byte) 15, (byte) 2, 1000, "bob");
        dialogSaying("bob").findViewById(R.id.confirm_button).performClick();
        Intent table = nextStarted(roomTypes);
        assertEquals(15, GameClient.getInstance().getGameId());
        // A non-negative table id shows the invitation led to a table join.
        assertFalse(GameClient.getInstance().getTableId() < 0);
        // The expected screen class comes from AppUtils for game 15 and the table id the client
        // holds.
        assertEquals(AppUtils.getActivityClass((byte) 15, (byte) 1, GameClient.getInstance().getTableId()).getName(),
                table.getComponent().getClassName());
    }
}
