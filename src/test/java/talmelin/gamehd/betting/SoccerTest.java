/*
 * Drives the soccer screen by waiting for its three leagues and a league's three matches, clicking
 * a match and tapping odds cells into the bet slip, then confirming an amount. It checks the
 * slip's combined odds and payout, the bet recorded in SoccerReplies, the balance and the
 * statistics screen. loaded() runs before each list click. pickHomeWin() and betOnTwoMatches() are
 * shared steps, and the handicap and recreation tests repeat the opening steps inline.
 */
package talmelin.gamehd.betting;

import static org.junit.Assert.assertEquals;
import static talmelin.gamehd.betting.Lobby.dialog;
import static talmelin.gamehd.betting.Lobby.textOf;
import static talmelin.gamehd.betting.Lobby.waitFor;

import android.app.Dialog;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import archer.client.widget.KeoItemWidget;
import standin.SoccerReplies;
import talmelin.gamehd.R;
import talmelin.gamehd.SoccerActivity;
import talmelin.gamehd.SoccerbetStatActivity;
import talmelin.gamehd.StandIns;

/** Soccer betting and its statistics, from Main's soccer item, against the game stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SoccerTest {
	private Lobby lobby;

	@Before
	public void logIn() throws Exception {
		lobby = new Lobby("soccerfan");
	}

	@After
	public void stop() throws Exception {
		lobby.close();
	}

	/** Waits until no request is outstanding: the screen takes a new one only then, as its loading dialog shows. */
	private static void loaded() {
		waitFor("the loading to end", () -> {
			// Scans every dialog Robolectric has seen shown. Any LoadingDialog still showing keeps
			// the wait going.
			for (Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
				if (shown instanceof archer.client.dialog.LoadingDialog && shown.isShowing()) {
					return null;
				}
			}
			// waitFor ends only on a non-null result, so TRUE signals that no loading dialog
			// remains.
			return Boolean.TRUE;
		});
	}

	/** In the open league's match list, the match at the position; its full-time home win picked. */
	private static void pickHomeWin(SoccerActivity soccer, int position) {
		ListView matches = (ListView) waitFor("the matches", () -> {
			ListView list = (ListView) soccer.findViewById(R.id.match_list_view_p);
			// The list or its adapter may be absent until the matches arrive, and the count 3
			// means all of them are in.
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 3 ? list : null;
		});
		loaded();
		matches.performItemClick(null, position, 0);
		KeoItemWidget home = waitFor("the match's odds", () -> {
			android.view.ViewGroup result = (android.view.ViewGroup) soccer.findViewById(R.id.finalMatchResultLayout);
			KeoItemWidget cell = result == null ? null : (KeoItemWidget) result.getChildAt(0);
			// Waits until the home cell's odds differ from 1.0f, which is taken as the odds having
			// been filled in.
			return cell != null && cell.getWager().getOdds() != 1.0f ? cell : null;
		});
		home.performClick();
	}

	/** Arsenal - Chelsea (2.1) and Liverpool - Everton (1.5), both home wins, 1,000 on the pair. */
	private SoccerActivity betOnTwoMatches() {
		SoccerActivity soccer = lobby.open(R.string.menu_soccer_p, SoccerActivity.class);
		AdapterView<?> leagues = (AdapterView<?>) soccer.findViewById(R.id.leagueList);
		waitFor("the leagues", () -> leagues.getAdapter().getCount() == 3 ? leagues : null);
		loaded();
		leagues.performItemClick(null, 0, 0);
		pickHomeWin(soccer, 0);
		// Goes back from the match's odds to the match list so the second match can be picked.
		soccer.onBackPressed();
		pickHomeWin(soccer, 1);
		assertEquals("Cược Xiên(2)", textOf(soccer, R.id.tv_cuoc));
		// 2.1 times 1.5 gives the combined 3.15.
		assertEquals("Tỉ lệ chung: 3.15", textOf(soccer, R.id.tv_tylethang));
		((EditText) soccer.findViewById(R.id.edt_bet)).setText("1000");
		// 1,000 at 3.15 pays 3,150.
		assertEquals("Tiền thắng : 3,150$", textOf(soccer, R.id.tv_tienthang));
		soccer.findViewById(R.id.btn_ok).performClick();
		Dialog confirm = dialog();
		confirm.findViewById(R.id.confirm_button).performClick();
		assertEquals("Bạn đã đặt cược thành công", Lobby.message(confirm));
		return soccer;
	}

	/** An away handicap pick on Arsenal - Chelsea, then its remove icon in the slip: its cell is no longer shown picked. */
	@Test
	public void removingAnAwayHandicapPickFromTheSlipUnpicksItsCell() {
		// Gives match 101's away handicap outcome real odds before the screen opens, so the cell's
		// wait can pass the 1.0f check.
		lobby.server.replies(SoccerReplies.class).matches.get(101).odds.put(archer.common.model.BetOutcome.KhachCuaDuoi0p5, 1.85f);
		SoccerActivity soccer = lobby.open(R.string.menu_soccer_p, SoccerActivity.class);
		AdapterView<?> leagues = (AdapterView<?>) soccer.findViewById(R.id.leagueList);
		waitFor("the leagues", () -> leagues.getAdapter().getCount() == 3 ? leagues : null);
		loaded();
		leagues.performItemClick(null, 0, 0);
		ListView matches = (ListView) waitFor("the matches", () -> {
			ListView list = (ListView) soccer.findViewById(R.id.match_list_view_p);
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 3 ? list : null;
		});
		loaded();
		matches.performItemClick(null, 0, 0);
		// the away row's "2(+0.5)" cell
		KeoItemWidget away = waitFor("the handicap odds", () -> {
			android.view.ViewGroup row = (android.view.ViewGroup) soccer.findViewById(R.id.lyt_chap_bong_khach);
			// Child 6 of the away handicap row is the cell the label check expects.
			KeoItemWidget cell = row == null ? null : (KeoItemWidget) row.getChildAt(6);
			return cell != null && cell.getWager().getOdds() != 1.0f ? cell : null;
		});
		assertEquals("2(+0.5)", away.getLabel());
		away.performClick();
		// getDrawable returns a new Drawable each time, so the test compares ConstantState, which
		// matches for the same resource.
		android.graphics.drawable.Drawable.ConstantState picked = soccer.getResources().getDrawable(R.drawable.rounded_btn_keo_selected).getConstantState();
		assertEquals(picked, away.getBackground().getConstantState());
		ListView slip = (ListView) soccer.findViewById(R.id.lst_cuoc);
		assertEquals(1, slip.getAdapter().getCount());
		// Tapping the remove icon of the slip's only row must empty the slip and restore the
		// cell's unselected background.
		slip.getAdapter().getView(0, null, slip).findViewById(R.id.action_icon).performClick();
		assertEquals(0, slip.getAdapter().getCount());
		assertEquals(soccer.getResources().getDrawable(R.drawable.rounded_btn_keo_deselected).getConstantState(),
				away.getBackground().getConstantState());
	}

	/** Made anew, as after a turn of the device, the screen still opens a league's matches. */
	@Test
	public void aRecreatedScreenStillOpensALeague() {
		talmelin.gamehd.MainActivity main = StandIns.main();
		StandIns.tapMenuItem(main, R.string.menu_soccer_p);
		// No activity is started until the menu tap is handled, so the test polls until the soccer
		// intent appears.
		android.content.Intent opened = waitFor("the soccer screen", () -> org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
		// Builds the screen from that intent, sets it up and then recreates it, so the checks run
		// against the recreated instance.
		SoccerActivity soccer = org.robolectric.Robolectric.buildActivity(SoccerActivity.class, opened).setup().recreate().get();
		AdapterView<?> leagues = (AdapterView<?>) soccer.findViewById(R.id.leagueList);
		// Unlike the other tests, this one also waits for the adapter, which the recreated screen
		// may not have set yet.
		waitFor("the leagues", () -> leagues.getAdapter() != null && leagues.getAdapter().getCount() == 3 ? leagues : null);
		loaded();
		leagues.performItemClick(null, 0, 0);
		pickHomeWin(soccer, 0);
		assertEquals(1, ((ListView) soccer.findViewById(R.id.lst_cuoc)).getAdapter().getCount());
	}

	@Test
	public void aBetOnTwoMatchesShowsTheCombinedOddsAndIsAccepted() {
		betOnTwoMatches();
		SoccerReplies.Bet bet = lobby.server.replies(SoccerReplies.class).bets.get(0);
		assertEquals(1000, bet.amount);
		assertEquals(2, bet.picks.size());
		// 50000 minus the 1,000 staked.
		assertEquals(49000, lobby.account.balance);
	}

	@Test
	public void theStatisticsListTheBetAndItsPicks() {
		SoccerActivity soccer = betOnTwoMatches();
		soccer.findViewById(R.id.imgbtn_refresh).performClick();
		SoccerbetStatActivity stats = StandIns.next(soccer, SoccerbetStatActivity.class);
		ListView list = (ListView) stats.findViewById(R.id.listView2);
		// The statistics list loads asynchronously, and the wait is for exactly the one bet
		// placed.
		waitFor("the latest bets", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1 ? list : null);
		android.view.View row = list.getAdapter().getView(0, null, list);
		assertEquals("soccerfan đánh 1,000$ - Cược Xiên",
				((TextView) row.findViewById(R.id.detail_caption)).getText().toString());
		list.performItemClick(row, 0, list.getAdapter().getItemId(0));
		// dialog() may still return the earlier confirmation, so the wait continues until the
		// shown dialog has the odds label.
		Dialog detail = waitFor("the bet's detail", () -> dialog().findViewById(R.id.lbl_betdialog_odds) != null ? dialog() : null);
		assertEquals("Tỉ lệ chung: 3.15", ((TextView) detail.findViewById(R.id.lbl_betdialog_odds)).getText().toString());
		// One ticket row for each of the two picks.
		assertEquals(2, ((ListView) detail.findViewById(R.id.lst_game_ticket)).getAdapter().getCount());
	}
}
