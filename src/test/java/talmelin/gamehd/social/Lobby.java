package talmelin.gamehd.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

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

/** The lobby as the social screens' tests start from it: a login against the stand-in, then Main. */
final class Lobby {
	private Lobby() {
	}

	/** Logs the account in straight through the client (a new connection each time). */
	static void logIn(GameServer server, String name) throws InterruptedException {
		CountDownLatch login = new CountDownLatch(1);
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
		GameClient.getInstance().login(name, "secret1", "dev-" + name + ";x");
		assertTrue("no login reply", login.await(5, TimeUnit.SECONDS));
	}

	static MainActivity main() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Clicks the view on the screen and brings up the screen it starts, which must be the one given. */
	static <T extends Activity> T open(Activity from, int view, Class<T> screen) throws InterruptedException {
		from.findViewById(view).performClick();
		return next(from, screen);
	}

	/** Brings up the screen the activity starts next, which must be the one given. */
	static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
		Intent[] started = new Intent[1];
		until("a started screen", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(screen.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(screen, started[0]).setup().get();
	}

	/** Taps the button of the newest action dialog that reads the text given. */
	static void tapAction(String text) {
		ViewGroup content = ShadowDialog.getLatestDialog().findViewById(talmelin.gamehd.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			Button button = (Button) content.getChildAt(i);
			if (button.getText().toString().equals(text)) {
				button.performClick();
				return;
			}
		}
		fail("no action " + text);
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
}
