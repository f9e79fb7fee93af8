package talmelin.gamehd.wallet;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.game.net.client.GameClient;
import org.robolectric.shadows.ShadowDialog;

import standin.GameServer;
import talmelin.gamehd.MainActivity;

/**
 * The shop, add money, daily task and lucky box screens as Main opens them, against the game
 * server stand-in: a player logged in straight through the client, then Main, then a tap.
 */
final class WalletScreens implements AutoCloseable {
    final GameServer server;
    final GameServer.Account account;

    WalletScreens(String name) throws Exception {
        server = new GameServer(0);
        account = server.addAccount(name, "secret1");
        talmelin.gamehd.StandIns.logIn(server.getPort(), name, "secret1");
    }

    @Override
    public void close() throws Exception {
        GameClient.getInstance().disconnect();
        talmelin.gamehd.StandIns.endPendingResends();
        server.close();
    }

    /** Main's free-gold tab is opened and its row for the task id given is tapped. */
    static void tapFreeGoldItem(MainActivity main, int code) {
        main.findViewById(talmelin.gamehd.R.id.tab3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = main.findViewById(talmelin.gamehd.R.id.menuList);
        for (int pos = 0; pos < list.getAdapter().getCount(); pos++) {
            if (list.getAdapter().getItem(pos).equals(code)) {
                list.performItemClick(null, pos, pos);
                return;
            }
        }
        fail("no free-gold row " + code);
    }

    /** Waits for a showing dialog with a view of that id whose text is the one given. */
    static Dialog dialogWith(int id, String text) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        talmelin.gamehd.StandIns.await("a dialog with " + text, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView view = dialog.isShowing() ? dialog.findViewById(id) : null;
                if (view != null && view.getText().toString().equals(text)) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static int balance() {
        return GameClient.getInstance().getPlayer().getMoney();
    }
}
