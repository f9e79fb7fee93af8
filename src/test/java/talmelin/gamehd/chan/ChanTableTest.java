/*
 * Drives a Chan table screen under Robolectric against a local GameServer with four accounts
 * seated at one table, polling with await until each expected scene state appears. Setup joins as
 * "tester", adds one player through seatAnother, then places two more accounts directly in the
 * server's seat array before the activity opens, so the first seat list already holds all four.
 * Each test then taps cards, labelled side buttons or dialog controls, and checks the ChanScene
 * against the server's balances and stored options. The scene is read again from the engine on
 * every call, so a check never holds a scene the engine has replaced.
 */
package talmelin.gamehd.chan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static talmelin.gamehd.StandIns.await;
import static talmelin.gamehd.StandIns.tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import archer.client.board.ActionButton;
import archer.client.board.CardList;
import archer.client.board.CardSprite;
import archer.client.dialog.BetDialog;
import archer.client.dialog.TableSettingsDialog;
import archer.client.game.chan.ChanScene;
import standin.ChanReplies;
import standin.GameServer;
import talmelin.gamehd.ChanTableActivity;
import talmelin.gamehd.R;
import talmelin.gamehd.StandIns;

/** A Chan hand from the table screen as the lobby opens it, with three more players the stand-in seats and plays. */
@RunWith(RobolectricTestRunner.class)
public class ChanTableTest {
	/**
	 * Created fresh for each test in the setup method and closed in leave, so no server state
	 * carries over between tests.
	 */
	private StandIns standIns;
	private GameServer.Account me;
	private ChanTableActivity table;

	@Before
	public void joinATableWithOtherPlayers() throws Exception {
		standIns = new StandIns();
		// ChanReplies.GAME selects the game whose replies the server gives for this table.
		me = standIns.joinTable("tester", ChanReplies.GAME);
		standIns.seatAnother(me);
		// Seats 2 and 3 are filled here; with seatAnother's player this makes the four seats the
		// deal checks wait for.
		for (int seat = 2; seat < 4; seat++) {
			GameServer.Account other = standIns.game.addAccount("other" + seat, "");
			// Copying game, room and table from the joined account puts the new account at the
			// same table on the server.
			other.game = me.game;
			other.room = me.room;
			other.table = me.table;
			other.seat = (byte) seat;
			// The array that seats(me) returns is written directly, and a later test reads
			// balances back from the same array.
			standIns.game.seats(me)[seat] = other;
		}
		// The activity opens only after every seat is filled, so its first seat list already
		// includes all four players.
		table = standIns.open(ChanTableActivity.class);
		// scene() is tested for null first because the engine may not show a ChanScene yet.
		await("no seat list", () -> scene() != null && scene().getActivePlayer() != null && scene().getSeat(1) != null);
	}

	@After
	public void leave() throws Exception {
		standIns.close();
	}

	private ChanScene scene() {
		// Gives null instead of a failed cast while another scene is up, so await conditions can
		// keep polling.
		return table.engine.getScene() instanceof ChanScene ? (ChanScene) table.engine.getScene() : null;
	}

	@Test
	public void dealtCardsShowAndADiscardIsSentAndComesBack() {
		// The sit-down handler is called directly instead of through a button.
		scene().onSitDown();
		CardList hand = scene().getHand();
		// Waits for a full hand of ChanReplies.HAND cards and for the scene to report 4 and be
		// ready.
		await("no deal", () -> hand.size() == ChanReplies.HAND && scene().getPlayerCount() == 4 && scene().isReady());
		for (CardSprite card : hand) {
			assertTrue("a dealt card is not on the table", card.P());
		}
		// The discard button is fetched before any card is chosen.
		ActionButton discard = StandIns.shown(table, scene(), 0, R.string.hitout_label);

		// The second of two twins (one rank and suit) is picked: that sprite leaves the hand, and
		// no card stays raised.
		CardSprite card = null;
		// Keeps the first sprite whose rank-and-suit lookup returns a different sprite, meaning it
		// has a twin; once found, card no longer changes. With twins A and B where findCard
		// returns A, A fails the check and B is picked.
		for (CardSprite held : hand) {
			card = card == null && hand.findCard(held.rank, held.suit) != held ? held : card;
		}
		// assumeTrue skips the test instead of failing it when no twin pair was dealt.
		assumeTrue("no twins dealt (about 1 deal in 2,700)", card != null);
		tap(table, card);
		assertTrue(card.selected);
		tap(table, discard);

		// The player's own seat index is needed to read the cards shown at that seat.
		int mine = scene().seatManager.getActiveSeatIndex();
		// Both conditions must hold together: the hand is one card shorter and exactly one card
		// shows at the seat.
		await("the discard did not come back", () -> hand.size() == ChanReplies.HAND - 1
				&& scene().getSeatCards(mine).size() == 1);
		CardSprite shown = scene().getSeatCards(mine).get(0);
		assertEquals(card.rank, shown.rank);
		assertEquals(card.suit, shown.suit);
		// Compares sprite identity, so this checks that the picked sprite left the hand, not
		// merely one card of that rank and suit.
		for (CardSprite held : hand) {
			assertTrue("the picked twin stayed in the hand", held != card && !held.selected);
		}
	}

	@Test
	public void aWinClaimedIsDeclaredThroughTheBetDialogAndTheHandEnds() {
		scene().onSitDown();
		CardList hand = scene().getHand();
		await("no deal", () -> hand.size() == ChanReplies.HAND && scene().isReady());
		int mine = scene().seatManager.getActiveSeatIndex();
		// The scene's max raise is used as the stake for each seat in the expected totals.
		int bet = scene().getMaxRaise();
		int[] money = new int[4];
		for (int seat = 0; seat < 4; seat++) {
			// The claimer gains three stakes and each of the three others loses one, so the total
			// stays the same. With a stake of 100 and 1000 at each seat: mine is 1300 and the
			// others 900.
			money[seat] = scene().getSeat(seat).getMoney() + (seat == mine ? 3 * bet : -bet);
		}
		// First card selected, then the discard and the claim buttons, in that order.
		tap(table, hand.get(0));
		press(R.string.hitout_label);
		press(R.string.hitit_button);
		// The declare phase shows as a player count of 7 together with a ready scene.
		await("no declare phase", () -> scene().getPlayerCount() == 7 && scene().isReady());
		await("no declaration dialog", () -> {
			// The main looper is idled on each poll so that a posted dialog show can run.
			ShadowLooper.idleMainLooper();
			Dialog d = ShadowDialog.getLatestDialog();
			return d instanceof BetDialog && d.isShowing();
		});
		Dialog bets = ShadowDialog.getLatestDialog();
		ListView list = (ListView) bets.findViewById(R.id.lst_bet);
		// Position 1 picks the second entry in the bet list.
		list.performItemClick(null, 1, 1);
		bets.findViewById(R.id.btn_place_bet).performClick();
		// Both must hold: the scene reports 100 and the bet dialog has closed.
		await("the hand did not end", () -> scene().getPlayerCount() == 100 && !bets.isShowing());

		// Polls until every seat's shown money equals the expected total, because the updates
		// arrive asynchronously.
		await("the win moved no money", () -> {
			for (int seat = 0; seat < 4; seat++) {
				if (scene().getSeat(seat).getMoney() != money[seat]) {
					return false;
				}
			}
			return true;
		});
		// The server's own balances must match too, so the client and the server agree on the
		// result.
		for (int seat = 0; seat < 4; seat++) {
			assertEquals(money[seat], standIns.game.seats(me)[seat].balance);
		}

		// The declared cards stay at the seat after the hand until the next start.
		assertFalse(scene().getSeatCards(mine).isEmpty());
		StandIns.pressStart(table, scene());
		// A new deal restores a full hand and a count of 4, and the loop below checks that no seat
		// keeps the previous cards.
		await("no next deal", () -> hand.size() == ChanReplies.HAND && scene().getPlayerCount() == 4);
		for (int seat = 0; seat < 4; seat++) {
			assertTrue("the last hand's cards are still at seat " + seat, scene().getSeatCards(seat).isEmpty());
		}
	}

	/** The side button that shows the text, when it is on the table and takes touches, or null. */
	private ActionButton shown(int label) {
		// Matching uses the label text, so the button is found wherever it sits in the buttons
		// array.
		String text = table.getString(label);
		for (ActionButton button : scene().selectionListener.buttons) {
			// The button must be on view and unlocked; any other match is skipped, so the result
			// stays null until the button can be tapped.
			if (text.equals(button.getLabel()) && button.S() > 0 && !button.locked) {
				return button;
			}
		}
		return null;
	}

	private void press(int label) {
		// Waiting until shown returns a button lets press follow asynchronous button changes;
		// settled is applied to the button before the tap.
		await("no button " + table.getString(label), () -> shown(label) != null);
		tap(table, StandIns.settled(shown(label), table.getString(label)));
	}

	@Test
	public void theSettingsDialogSavesTheChanOptionsAndTheTableShowsThemBack() {
		// In this test the leave_room_option button opens the TableSettingsDialog that the next
		// wait expects.
		press(R.string.leave_room_option);
		await("no settings dialog", () -> ShadowDialog.getLatestDialog() instanceof TableSettingsDialog);
		Dialog settings = ShadowDialog.getLatestDialog();
		// Table four is the default choice before any change is made.
		assertTrue(((RadioButton) settings.findViewById(R.id.tableFour)).isChecked());
		// The choice of table three, the panel_setting_two click and then the spinner, and the
		// panel_setting_three click and then the checkbox, are done in that order before saving.
		settings.findViewById(R.id.tableThree).performClick();
		settings.findViewById(R.id.panel_setting_two).performClick();
		((Spinner) settings.findViewById(R.id.chan_U).findViewById(R.id.lyt_chan_cuoc_ga_spn_gas)).setSelection(2);
		settings.findViewById(R.id.panel_setting_three).performClick();
		settings.findViewById(R.id.lock_violation).findViewById(R.id.lyt_chan_u_type_ck_checked).performClick();
		settings.findViewById(R.id.table_save_setting).performClick();
		// Saving closes the dialog synchronously.
		assertFalse(settings.isShowing());

		ChanReplies chan = standIns.game.replies(ChanReplies.class);
		// Polls until the server's Chan replies have recorded options for this account.
		await("no -99 relayed", () -> chan.options(me) != null);
		// The recorded six bytes are compared as a whole with the values expected from the choices
		// above.
		assertArrayEquals(new byte[] { 1, 1, 2, 0, 0, 0 }, chan.options(me));

		press(R.string.leave_room_option);
		// Waits for a dialog other than the first one, so the checks below read the reopened
		// dialog.
		await("the settings dialog did not open again", () -> ShadowDialog.getLatestDialog() != settings);
		Dialog again = ShadowDialog.getLatestDialog();
		// Each saved choice must show again on reopening: table three, spinner position 2 and the
		// checked box.
		assertTrue(((RadioButton) again.findViewById(R.id.tableThree)).isChecked());
		assertEquals(2, ((Spinner) again.findViewById(R.id.chan_U).findViewById(R.id.lyt_chan_cuoc_ga_spn_gas)).getSelectedItemPosition());
		assertTrue(((CheckBox) again.findViewById(R.id.lock_violation).findViewById(R.id.lyt_chan_u_type_ck_checked)).isChecked());
	}

	@Test
	public void aHandIsDrawnAndPassedToTheEndOfThePileAndReadyOffersSittingOut() {
		// This hand is started with pressStart instead of the sit-down call.
		StandIns.pressStart(table, scene());
		CardList hand = scene().getHand();
		await("no deal", () -> hand.size() == ChanReplies.HAND && scene().getPlayerCount() == 4 && scene().isReady());
		tap(table, hand.get(0));
		press(R.string.hitout_label);
		boolean drawn = false;
		// Each pass through the loop either draws, when the draw button is shown, or passes, until
		// the scene reports 100.
		while (true) {
			await("the turn did not come back", () -> scene().getPlayerCount() == 100
					|| shown(R.string.showtime_label) != null || shown(R.string.leave_request_label) != null);
			if (scene().getPlayerCount() == 100) {
				break;
			}
			// The offered card is saved so that a change shows the move was answered.
			CardSprite offered = scene().getOffered();
			if (shown(R.string.showtime_label) != null) {
				// The pile count taken before the draw must drop by exactly one afterwards.
				int left = scene().getPileCount();
				press(R.string.showtime_label);
				await("the draw was not answered", () -> scene().getPlayerCount() == 2 && scene().isReady()
						&& scene().getOffered() != offered);
				assertEquals(left - 1, scene().getPileCount());
				drawn = true;
			} else {
				press(R.string.leave_request_label);
				// The end of the hand also counts as an answer, since a pass can close the round.
				await("the pass was not answered", () -> scene().getPlayerCount() == 100 || scene().getOffered() != offered);
			}
		}
		// At least one draw must have happened and the pile must be empty when the hand ends.
		assertTrue("no card was drawn", drawn);
		assertEquals(0, scene().getPileCount());

		// Buttons 0 and 3 are held by reference because their labels change in place, from ready
		// and leave to sit out and stand.
		ActionButton ready = scene().selectionListener.buttons[0];
		ActionButton leave = scene().selectionListener.buttons[3];
		await("no ready and leave", () -> table.getString(R.string.ready_label).equals(ready.getLabel())
				&& table.getString(R.string.leave_label).equals(leave.getLabel()) && ready.S() > 0 && leave.S() > 0);
		press(R.string.ready_label);
		await("sitting out is not offered", () -> table.getString(R.string.sit_out_label).equals(ready.getLabel())
				&& table.getString(R.string.stand_label).equals(leave.getLabel()) && ready.S() > 0 && leave.S() > 0);

		int mine = scene().seatManager.getActiveSeatIndex();
		assertFalse(scene().getSeatCards(mine).isEmpty());
		press(R.string.sit_out_label);
		// After the sit-out, both buttons report a negative S().
		await("sitting out was not answered", () -> ready.S() < 0 && leave.S() < 0);
		StandIns.pressStart(table, scene());
		await("the next hand did not end", () -> shown(R.string.ready_label) != null);
		// An empty hand and empty seat cards show that this seat was left out of the next deal.
		assertTrue("a seat sitting out was dealt in", hand.isEmpty() && scene().getSeatCards(mine).isEmpty());
	}
}
