package talmelin.gamehd.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.game.net.client.GameClient;
import org.game.net.command.Command;
import org.game.net.command.handler.CommandHandler;
import org.robolectric.Robolectric;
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
        CountDownLatch login = new CountDownLatch(1);
        // A new connection, with nothing left queued by an earlier run.
        GameClient.getInstance().disconnect();
        GameClient.getInstance().setHandler(new CommandHandler(null) {
            @Override
            public void handlePacket(Command cmd) {
            }

            @Override
            protected void onDisconnected() {
            }

            @Override
            public void handleLogin(Command cmd) {
                login.countDown();
            }
        });
        GameClient.getInstance().connect("127.0.0.1", server.getPort());
        GameClient.getInstance().login(name, "secret1", name + "-device;x");
        assertTrue("no login reply", login.await(5, TimeUnit.SECONDS));
    }

    @Override
    public void close() throws Exception {
        GameClient.getInstance().disconnect();
        talmelin.gamehd.StandIns.endPendingResends();
        server.close();
    }

    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Main's menu item with the label given is tapped. */
    static void tapMenuItem(MainActivity main, int label) {
        String text = main.getString(label);
        for (View view : main.findViewById(talmelin.gamehd.R.id.HorizontalLayout).getTouchables()) {
            ViewGroup item = (ViewGroup) view.getParent();
            if (((TextView) item.getChildAt(item.getChildCount() - 1)).getText().toString().equals(text)) {
                view.performClick();
                return;
            }
        }
        fail("no menu item " + text);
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

    /** Runs the main looper until the condition holds; the network answers on its own threads. */
    static void until(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out waiting for " + what);
    }

    /** The next screen the activity starts, checked to be the one expected, brought up. */
    static <T extends Activity> T opened(Activity from, Class<T> screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        until("a started activity", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    /** Waits for a showing dialog with a view of that id whose text is the one given. */
    static Dialog dialogWith(int id, String text) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        until("a dialog with " + text, () -> {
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
