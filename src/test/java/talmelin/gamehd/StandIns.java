package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.anddev.andengine.e.a.a_2;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.game.net.client.GameClient;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.command.handler.CommandHandler;
import org.game.net.message.MessageBody;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

import archer.common.TaskExecutor;
import standin.GameServer;
import standin.WebServer;

/**
 * The host's part for the start screens and the tables: both server stand-ins on loopback, the
 * prefs pointing at them, and the moves Robolectric leaves to its caller (idling the paused main
 * looper while the library's threads work, following started intents, touches on the engine).
 */
public final class StandIns implements AutoCloseable {
	public final GameServer game;
	final WebServer web;
	/** The table screen opened, sent to the background on close. */
	private Activity table;

	public StandIns() throws Exception {
		game = new GameServer(0);
		web = new WebServer(0, game.getPort());
		// A cold Robolectric start on a slow machine can outlast the app's 8 s login timeout.
		web.setConfig("timeout", "30000");
		GameClient.getInstance().disconnect();
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
				"robolectric-device");
		// The ad client keeps naming its own server: the JVM's proxy setting takes it to the web
		// stand-in, which answers as the ad server (loopback addresses are not proxied).
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(web.getPort()));
		RuntimeEnvironment.getApplication().getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).edit()
				.putString("gameip", "127.0.0.1")
				.putString("gameport", String.valueOf(game.getPort()))
				.putString("fsip", web.getAddress())
				.commit();
	}

	/** Saved credentials, as a remembered login leaves them. */
	void saveCredentials(String name, String password) {
		RuntimeEnvironment.getApplication().getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).edit()
				.putString("username", name).putString("password", password).commit();
	}

	/**
	 * A new account logged in straight through the client and joined to TLMN room 1, table 0, the
	 * 9 answered as the table list does; the table screen is then opened with openTable.
	 */
	public GameServer.Account joinTable(String name) throws Exception {
		return joinTable(name, 4);
	}

	/** As joinTable(name), at room 1, table 0 of the game given. */
	public GameServer.Account joinTable(String name, int gameId) throws Exception {
		GameServer.Account account = game.addAccount(name, "secret1");
		BlockingQueue<Command> joined = new LinkedBlockingQueue<Command>();
		GameClient client = GameClient.getInstance();
		client.setHandler(new CommandHandler(null) {
			@Override
			public void handlePacket(Command cmd) {
				if (cmd.getCode() == 9) {
					MessageBody body = cmd.getBody();
					client.setLocation(new byte[] {body.readByte(), body.readByte(), body.readByte()});
					joined.add(cmd);
				}
			}

			@Override
			protected void onDisconnected() {
			}
		});
		client.connect("127.0.0.1", game.getPort());
		client.login(name, "secret1", "dev-" + name + ";x");
		send(6, gameId);
		send(42, 1);  // room 1
		send(7, 0);   // table 0
		assertNotNull("no join reply", joined.poll(5, TimeUnit.SECONDS));
		return account;
	}

	/** A new account logged in straight through the client that has picked the game given. */
	public GameServer.Account logIn(String name, int gameId) throws Exception {
		GameServer.Account account = game.addAccount(name, "secret1");
		GameClient client = GameClient.getInstance();
		client.setHandler(new CommandHandler(null) {
			@Override
			public void handlePacket(Command cmd) {
			}

			@Override
			protected void onDisconnected() {
			}
		});
		client.connect("127.0.0.1", game.getPort());
		client.login(name, "secret1", "dev-" + name + ";x");
		send(6, gameId);
		await("no login", () -> client.getPlayer().getMoney() == account.balance && account.game == gameId);
		return account;
	}

	/** A player logged in straight through the client on a new connection, as the login screen leaves it. */
	public static void logIn(int port, String name, String password) throws InterruptedException {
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
		GameClient.getInstance().connect("127.0.0.1", port);
		GameClient.getInstance().login(name, password, name + "-device;x");
		assertTrue("no login reply", login.await(5, TimeUnit.SECONDS));
	}

	/** Main, as the login opens it. */
	public static MainActivity main() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Taps Main's menu item whose label, under its icon, is the one given. */
	public static void tapMenuItem(Activity main, int label) {
		String text = main.getString(label);
		for (View view : main.findViewById(R.id.HorizontalLayout).getTouchables()) {
			ViewGroup item = (ViewGroup) view.getParent();
			if (((TextView) item.getChildAt(item.getChildCount() - 1)).getText().toString().equals(text)) {
				view.performClick();
				return;
			}
		}
		throw new AssertionError("no menu item " + text);
	}

	/** Brings up the screen the activity starts, which must be the one given. */
	public static <T extends Activity> T next(Activity from, Class<T> screen) {
		Activity next = follow(from);
		assertNotNull("no started screen", next);
		assertEquals(screen, next.getClass());
		return screen.cast(next);
	}

	private static void send(int id, int value) {
		MessageBody body = new MessageBody();
		body.writeByte((byte) value);
		GameClient.getInstance().send(CommandFactory.create(body, id));
	}

	/** The table screen as the table list opens it after the 9. */
	public TLMNTableActivity openTable() {
		return open(TLMNTableActivity.class);
	}

	/** A game screen as the lobby or the table list opens it. */
	public <T extends Activity> T open(Class<T> screen) {
		T opened = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
		table = opened;
		return opened;
	}

	/** A second player, seated by the stand-in alone in seat 1 of the account's table. */
	public GameServer.Account seatAnother(GameServer.Account at) {
		GameServer.Account other = game.addAccount("other", "");
		other.game = at.game;
		other.room = at.room;
		other.table = at.table;
		other.seat = 1;
		game.seats(at)[1] = other;
		return other;
	}

	/** A finger down and up on the sprite, through the engine's touch dispatch. */
	public static void tap(BaseGameActivity table, org.anddev.andengine.d.e.b sprite) {
		float x = sprite.R() + 2;
		float y = sprite.S() + 2;
		table.engine.onSceneTouchEvent(new a_2(x, y, 0));
		table.engine.onSceneTouchEvent(new a_2(x, y, 1));
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Waits for the bar's button to show with the label, take touches again (a button pressed takes
	 * none for a second) and settle where the table's handler, on the client's thread, lays it out.
	 */
	public static archer.client.board.ActionButton shown(BaseGameActivity table, archer.client.board.TableScene scene,
			int button, int label) {
		return settled(scene.selectionListener.buttons[button], table.getString(label));
	}

	/** Waits for the button to show with the text, take touches again and stay where it is laid out. */
	public static archer.client.board.ActionButton settled(archer.client.board.ActionButton b, String text) {
		await("no " + text + " button", () -> {
			float x = b.R();
			float y = b.S();
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			return y > 0 && b.R() == x && b.S() == y && text.equals(b.getLabel()) && !b.locked;
		});
		return b;
	}

	/**
	 * Fingers on the places of the owner's start (the table's middle, y 305) and of the bar's
	 * primary button (y 450), each touched twice.
	 */
	public static void touchTheStartsPlaces(BaseGameActivity table) {
		float middle = archer.client.board.GameResources.scaledWidth / 2f;
		for (float y : new float[] {305, 450, 305, 450}) {
			table.engine.onSceneTouchEvent(new a_2(middle, y, 0));
			table.engine.onSceneTouchEvent(new a_2(middle, y, 1));
		}
		ShadowLooper.idleMainLooper();
	}

	/** A finger on the button's right edge, where the buttons beside it may cover its left edge. */
	public static void tapRightEdge(BaseGameActivity table, archer.client.board.ActionButton button) {
		table.engine.onSceneTouchEvent(new a_2(button.R() + button.h() - 2, button.S() + 2, 0));
		table.engine.onSceneTouchEvent(new a_2(button.R() + button.h() - 2, button.S() + 2, 1));
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Waits until every other seated player is ready (seat state 1) and the start button the
	 * owner's bar shows in the middle of the table takes touches, then presses it.
	 */
	public static void pressStart(BaseGameActivity table, archer.client.board.TableScene scene) {
		float x = archer.client.board.GameResources.scaledWidth / 2f;
		await("no start button", () -> startShown(scene));
		await("the others are not ready", () -> {
			for (int i = 0; i < scene.seatManager.getMaxSeats(); i++) {
				archer.client.board.TableSeat seat = scene.getSeat(i);
				if (seat != null && seat != scene.getActivePlayer() && seat.state != 1) {
					return false;
				}
			}
			return true;
		});
		table.engine.onSceneTouchEvent(new a_2(x, 305, 0));
		table.engine.onSceneTouchEvent(new a_2(x, 305, 1));
		ShadowLooper.idleMainLooper();
	}

	/** Whether a button that takes touches is at the owner's start in the middle of the table (y 305). */
	public static boolean startShown(archer.client.board.TableScene scene) {
		for (Object area : scene.getTouchAreas()) {
			if (area instanceof archer.client.board.ClickableSprite
					&& ((archer.client.board.ClickableSprite) area).contains(archer.client.board.GameResources.scaledWidth / 2f, 305)
					&& !((archer.client.board.ClickableSprite) area).locked) {
				return true;
			}
		}
		return false;
	}

	/** Idles the main looper until done holds, failing with what when it does not. */
	public static void await(String what, BooleanSupplier done) {
		assertTrue(what, waitFor(() -> done.getAsBoolean() ? what : null) != null);
	}

	/**
	 * The table goes to the background first: a resumed table pings (-88) and then reconnects the
	 * client on its own, which would cut into the next run's connection.
	 */
	@Override
	public void close() throws Exception {
		if (table != null) {
			leave(table, null);
		}
		GameClient.getInstance().disconnect();
		endPendingResends();
		game.close();
		web.close();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		// The ad config a login cached ends with the run: later screens start no banner against it.
		RuntimeEnvironment.getApplication().getSharedPreferences("5play_caching_config_data", Context.MODE_PRIVATE).edit()
				.clear().commit();
	}

	/**
	 * A loading dialog left open resends the last command on the shared scheduler: its pending
	 * tasks end with the run, so they cannot resend into the next one.
	 */
	public static void endPendingResends() {
		((ScheduledThreadPoolExecutor) TaskExecutor.getScheduler()).getQueue().clear();
	}

	/**
	 * Runs the main looper until the value is non-null, for up to thirty seconds (a busy machine).
	 * Its clock moves by the time waited, as a device's does, so the engine's frames go on.
	 */
	public static <T> T waitFor(Supplier<T> value) {
		long end = System.currentTimeMillis() + 30000;
		long last = System.currentTimeMillis();
		while (true) {
			long now = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(now - last, TimeUnit.MILLISECONDS);
			last = now;
			T v = value.get();
			if (v != null || System.currentTimeMillis() > end) {
				return v;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** The screen left goes to the background, as on a device, when the next one is up. */
	static Activity leave(Activity left, Activity next) {
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(left);
		ShadowInstrumentation.getInstrumentation().callActivityOnStop(left);
		return next;
	}

	/** Waits for the screen the activity starts and brings it up; null when none is started. */
	static Activity follow(Activity from) {
		Intent intent = waitFor(() -> shadowOf(from).getNextStartedActivity());
		if (intent == null) {
			return null;
		}
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The newest dialog still showing, or null. */
	static Dialog showingDialog() {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing()) {
				return dialogs.get(i);
			}
		}
		return null;
	}

	/** Waits until a dialog shows the text. */
	static Dialog waitForDialogWith(String text) {
		return waitFor(() -> {
			Dialog d = showingDialog();
			return d != null && visibleTexts(d.getWindow().getDecorView()).contains(text) ? d : null;
		});
	}

	/** Waits for the question popup asking question and presses its button labelled label. */
	public static void answer(String question, String label) {
		View button = waitFor(() -> {
			android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return popup != null && popup.isShowing() && visibleTexts(popup.getContentView()).contains(question)
					? labelled(popup.getContentView(), label) : null;
		});
		assertNotNull("no question " + question + " with " + label, button);
		button.performClick();
		ShadowLooper.idleMainLooper();
	}

	private static View labelled(View view, String label) {
		if (view instanceof android.widget.Button && label.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = labelled(((ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The texts of the visible TextViews under the view, in tree order. */
	static List<String> visibleTexts(View root) {
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				texts.add(text.toString());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}
}
