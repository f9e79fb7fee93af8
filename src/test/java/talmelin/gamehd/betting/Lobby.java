package talmelin.gamehd.betting;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import java.util.function.Supplier;

import org.game.net.client.GameClient;
import org.robolectric.shadows.ShadowDialog;

import standin.GameServer;
import talmelin.gamehd.MainActivity;

/** A player logged in to the game stand-in, and the lobby's menu items the betting screens open from. */
final class Lobby implements AutoCloseable {
	final GameServer server;
	final GameServer.Account account;
	final standin.WebServer web;

	Lobby(String name) throws Exception {
		server = new GameServer(0);
		web = new standin.WebServer(0, server.getPort());
		// as the config read at login sets it: the soccer logos from the web stand-in
		archer.client.utils.ServerConfig.bongdaLogoLink = "http://" + web.getAddress() + "/bongda";
		account = server.addAccount(name, "secret1");
		talmelin.gamehd.StandIns.logIn(server.getPort(), name, "secret1");
		// the login's flags as the session handler keeps them: soccer and Lode on
		archer.common.util.BitFlags flags = new archer.common.util.BitFlags();
		flags.bits = 3;
		GameClient.getInstance().setFlags(flags);
		// and in the lobby: the login reply names no game, room or table
		GameClient.getInstance().resetGame();
	}

	/** The stand-in's lottery and Lode part. */
	standin.LotteryReplies replies() {
		return server.replies(standin.LotteryReplies.class);
	}

	@Override
	public void close() throws Exception {
		GameClient.getInstance().disconnect();
		talmelin.gamehd.StandIns.endPendingResends();
		server.close();
		web.close();
	}

	/** Main, then its menu item with the label given, then the screen that item starts. */
	<T extends Activity> T open(int label, Class<T> screen) {
		MainActivity main = talmelin.gamehd.StandIns.main();
		talmelin.gamehd.StandIns.tapMenuItem(main, label);
		return talmelin.gamehd.StandIns.next(main, screen);
	}

	/** Idles the main looper until the value is non-null, for up to thirty seconds (the machine may be busy). */
	static <T> T waitFor(String what, Supplier<T> value) {
		T v = talmelin.gamehd.StandIns.waitFor(value);
		assertNotNull("timed out waiting for " + what, v);
		return v;
	}

	/** The text of a TextView once it is not empty. */
	static String textOf(Activity screen, int id) {
		TextView view = (TextView) screen.findViewById(id);
		assertNotNull(view);
		return waitFor("text in " + screen.getResources().getResourceEntryName(id),
				() -> view.getText().length() > 0 ? view.getText().toString() : null);
	}

	/** The text of the newest message dialog showing other than the one given (a loading dialog has no message). */
	static String message(Dialog other) {
		return waitFor("a message", () -> {
			Dialog latest = ShadowDialog.getLatestDialog();
			TextView message = latest != null && latest != other && latest.isShowing()
					? (TextView) latest.findViewById(talmelin.gamehd.R.id.message) : null;
			return message != null ? message.getText().toString() : null;
		});
	}

	/** The newest dialog showing. */
	static Dialog dialog() {
		return waitFor("a dialog", () -> {
			Dialog latest = ShadowDialog.getLatestDialog();
			return latest != null && latest.isShowing() ? latest : null;
		});
	}
}
