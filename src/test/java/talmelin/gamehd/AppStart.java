package talmelin.gamehd;

import static talmelin.gamehd.StandIns.follow;
import static talmelin.gamehd.StandIns.showingDialog;
import static talmelin.gamehd.StandIns.visibleTexts;
import static talmelin.gamehd.StandIns.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import archer.client.match.Seat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The start example (mvn -B test -Dtest=AppStart): both server stand-ins on loopback, the prefs
 * pointing at them and a saved login, then the app from its launcher, SplashActivity. Each screen
 * it reaches is printed with its visible texts; on the login screen the player presses the login
 * button, and in the lobby picks Tien Len, a room type and a room, as a player would.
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
					lobby(shown);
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

	/** Main's Tien Len item, then a room type and the first room; each screen reached is printed. */
	private static void lobby(Activity main) {
		String game = main.getString(R.string.game_tlmn_p);
		System.out.println("  [player taps " + game + "]");
		for (View icon : main.findViewById(R.id.HorizontalLayout).getTouchables()) {
			ViewGroup item = (ViewGroup) icon.getParent();
			if (((TextView) item.getChildAt(item.getChildCount() - 1)).getText().toString().equals(game)) {
				icon.performClick();
			}
		}
		Activity roomTypes = leave(main, follow(main));
		print(roomTypes);
		TextView roomType = roomTypes.findViewById(R.id.solotable_btn);
		System.out.println("  [player taps " + roomType.getText() + "]");
		roomType.performClick();
		Activity roomList = leave(roomTypes, follow(roomTypes));
		GridView rooms = waitFor(() -> ((GridView) roomList.findViewById(R.id.room_list)).getAdapter() != null
				? (GridView) roomList.findViewById(R.id.room_list) : null);
		print(roomList);
		System.out.println("  [player taps the first room]");
		rooms.performItemClick(null, 0, 0);
		Activity tableList = leave(roomList, follow(roomList));
		GridView tables = waitFor(() -> ((GridView) tableList.findViewById(R.id.gridView)).getCount() > 0
				? (GridView) tableList.findViewById(R.id.gridView) : null);
		print(tableList);
		for (int i = 0; i < tables.getCount(); i++) {
			Seat table = (Seat) tables.getItemAtPosition(i);
			System.out.println("  table " + table.getId() + ": " + table.getState() + " seated, stake " + table.getOrder()
					+ (table.isReady() ? ", password" : ""));
		}
	}

	/** The screen left goes to the background, as on a device, when the next one is up. */
	private static Activity leave(Activity left, Activity next) {
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(left);
		ShadowInstrumentation.getInstrumentation().callActivityOnStop(left);
		return next;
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
