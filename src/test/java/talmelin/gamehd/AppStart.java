package talmelin.gamehd;

import static talmelin.gamehd.StandIns.follow;
import static talmelin.gamehd.StandIns.showingDialog;
import static talmelin.gamehd.StandIns.visibleTexts;
import static talmelin.gamehd.StandIns.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example (mvn -B test -Dtest=AppStart): both server stand-ins on loopback, the prefs
 * pointing at them and a saved login, then the app from its launcher, SplashActivity. Each screen
 * it reaches is printed with its visible texts; on the login screen the player presses the login
 * button, as a player would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		try (StandIns standIns = new StandIns()) {
			standIns.game.addAccount("player01", "secret77");
			standIns.saveCredentials("player01", "secret77");
			System.out.println("game server stand-in on 127.0.0.1:" + standIns.game.getPort()
					+ ", web stand-in on " + standIns.web.getAddress());
			Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
			while (screen != null) {
				Activity shown = screen;
				if (shown instanceof MainActivity) {
					// until the lobby shows the balance the stand-in keeps for the player
					String balance = String.valueOf(standIns.game.accounts.get("player01").balance);
					waitFor(() -> ((TextView) shown.findViewById(R.id.money)).getText().toString().replaceAll("\\D", "")
							.equals(balance) ? shown : null);
				}
				print(shown);
				if (shown instanceof MainActivity) {
					return;
				}
				if (shown instanceof LoginActivity) {
					waitFor(() -> ((TextView) shown.findViewById(R.id.emailField)).getText().length() > 0 ? shown : null);
					System.out.println("  [player presses " + ((TextView) shown.findViewById(R.id.login_button)).getText() + "]");
					shown.findViewById(R.id.login_button).performClick();
				}
				screen = follow(screen);
			}
			throw new AssertionError("the start stopped before MainActivity");
		}
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		for (String text : visibleTexts(screen.getWindow().getDecorView())) {
			System.out.println("  " + text);
		}
		Dialog dialog = showingDialog();
		if (dialog != null) {
			System.out.println("  dialog:");
			for (String text : visibleTexts(dialog.getWindow().getDecorView())) {
				System.out.println("    " + text);
			}
		}
	}
}
