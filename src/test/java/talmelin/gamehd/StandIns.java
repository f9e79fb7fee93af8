package talmelin.gamehd;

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
import java.util.function.Supplier;

import org.game.net.client.GameClient;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.GameServer;
import standin.WebServer;

/**
 * The host's part for the start screens: both server stand-ins on loopback, the prefs pointing at
 * them, and the moves Robolectric leaves to its caller (idling the paused main looper while the
 * library's threads work, following started intents).
 */
final class StandIns implements AutoCloseable {
	final GameServer game;
	final WebServer web;

	StandIns() throws Exception {
		game = new GameServer(0);
		web = new WebServer(0, game.getPort());
		GameClient.getInstance().disconnect();
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
				"robolectric-device");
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

	@Override
	public void close() throws Exception {
		GameClient.getInstance().disconnect();
		game.close();
		web.close();
	}

	/** Idles the main looper until the value is non-null, for up to ten seconds. */
	static <T> T waitFor(Supplier<T> value) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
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
