package talmelin.gamehd;

import static org.robolectric.Shadows.shadowOf;
import static talmelin.gamehd.StandIns.await;
import static talmelin.gamehd.StandIns.follow;
import static talmelin.gamehd.StandIns.leave;
import static talmelin.gamehd.StandIns.showingDialog;
import static talmelin.gamehd.StandIns.tap;
import static talmelin.gamehd.StandIns.visibleTexts;
import static talmelin.gamehd.StandIns.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import archer.client.board.CardSprite;
import archer.client.board.TableSeat;
import archer.client.d.scene.ArcherScene;
import archer.client.d.scene.TableScene;
import archer.client.dialog.BubblePopup;
import archer.client.match.Seat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;

/**
 * The start example (mvn -B test -Dtest=AppStart): both server stand-ins on loopback, the prefs
 * pointing at them and a saved login, then the app from its launcher, SplashActivity. Each screen
 * it reaches is printed with its visible texts; on the login screen the player presses the login
 * button, in the lobby picks Tien Len, a room type, a room and a table, and at the table, with a
 * second player the stand-in seats, starts the game, plays its lowest card and chats, as a player
 * would.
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
					lobby(shown, standIns);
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

	/** Main's Tien Len item, then a room type, the first room and its first table; each screen reached is printed. */
	private static void lobby(Activity main, StandIns standIns) {
		String game = main.getString(R.string.game_tlmn_p);
		System.out.println("  [player taps " + game + "]");
		StandIns.tapMenuItem(main, R.string.game_tlmn_p);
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
		GameServer.Account player = standIns.game.accounts.get("player01");
		System.out.println("  [player taps table " + ((Seat) tables.getItemAtPosition(0)).getId() + "]");
		tables.performItemClick(null, 0, 0);
		await("no join", () -> player.table >= 0);
		System.out.println("  [the stand-in seats a second player, " + standIns.seatAnother(player).name + "]");
		table((TLMNTableActivity) leave(tableList, follow(tableList)));
	}

	/** The table with its seats; the owner starts, plays the lowest dealt card and says a text in the chat. */
	private static void table(TLMNTableActivity table) {
		await("no seat list", () -> scene(table) != null && scene(table).getSeat(1) != null);
		TableScene scene = scene(table);
		print(table);
		for (int i = 0; i < scene.seatManager.getMaxSeats(); i++) {
			TableSeat seat = scene.getSeat(i);
			if (seat != null) {
				System.out.println("  seat " + i + ": " + seat.getName() + ", " + seat.getMoney() + (seat.isOwner() ? ", owner" : ""));
			}
		}
		System.out.println("  [" + scene.getSeat(1).getName() + " gets ready; player, the owner, presses the start button]");
		StandIns.pressStart(table, scene);
		ArcherScene mine = scene.mySeat();
		await("no deal", () -> mine.cardList.size() == 13);
		System.out.println("  hand: " + names(mine));
		CardSprite lowest = mine.cardList.get(0);
		String play = table.getString(R.string.lbl_play);
		System.out.println("  [player taps " + name(lowest) + " and presses " + play + "]");
		tap(table, lowest);
		await("no " + play + " button", () -> scene.selectionListener.buttons[0].S() > 0
				&& play.equals(scene.selectionListener.buttons[0].getLabel()));
		tap(table, scene.selectionListener.buttons[0]);
		await("the play did not come back", () -> mine.cards.size() == 12);
		System.out.println("  on the table: " + name(lowest) + " at " + lowest.R() + "," + lowest.S()
				+ (lowest.P() ? ", shown" : ", hidden") + "; hand: " + names(mine));
		String text = "xin chao ca ban";
		System.out.println("  [player opens the chat, types \"" + text + "\" and sends it]");
		table.onEnd();
		View chat = latestPopup().getContentView();
		((EditText) chat.findViewById(R.id.quick_chat_input)).setText(text);
		chat.findViewById(R.id.quick_chat_send_btn).performClick();
		await("no bubble", () -> latestPopup() instanceof BubblePopup && latestPopup().isShowing());
		System.out.println("  bubble: " + ((TextView) latestPopup().getContentView().findViewById(R.id.msg_text)).getText());
		leave(table, null); // the run ends; a resumed table would go on pinging and reconnecting
	}

	private static TableScene scene(TLMNTableActivity table) {
		return table.engine.getScene() instanceof TableScene ? (TableScene) table.engine.getScene() : null;
	}

	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** A card as rank and suit letter, e.g. 3S, TD, AH. */
	private static String name(CardSprite card) {
		return "A23456789TJQK".charAt(card.rank - 1) + "" + "SCDH".charAt(card.suit);
	}

	private static String names(ArcherScene seat) {
		StringBuilder names = new StringBuilder();
		for (CardSprite card : seat.cardList) {
			names.append(name(card)).append(' ');
		}
		return names.toString().trim();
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
