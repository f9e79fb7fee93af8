/*
 * Drives the Lode screens under Robolectric, logging in through a fresh Lobby for each test, then
 * tapping views and checking both the screen text and what lobby.replies() and lobby.account
 * recorded. pick() opens the Lode screen, waits for its bet limits, opens the Lo number grid and
 * taps numbers. betOnTwoNumbers() builds on it to place a complete bet. pick() stores the Lode
 * screen in the lode field, and later steps reach the statistics button through it, so pick() or
 * open() must run first.
 */
package talmelin.gamehd.betting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talmelin.gamehd.betting.Lobby.dialog;
import static talmelin.gamehd.betting.Lobby.waitFor;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.game.net.client.GameClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import archer.client.utils.AppUtils;
import archer.common.BetType;
import standin.LotteryReplies;
import talmelin.gamehd.BetLodeActivity;
import talmelin.gamehd.LodeActivity;
import talmelin.gamehd.LodeStatisticActivity;
import talmelin.gamehd.R;
import talmelin.gamehd.WebViewActivity;
import talmelin.gamehd.StandIns;

/** Lode bets and their statistics, from Main's Lode item, against the game stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LodeTest {
	private Lobby lobby;

	/**
	 * Every test gets its own logged-in lobby. The asserts imply an opening balance of 50000,
	 * since a 1,000 bet leaves 49000 and a refused bet leaves 50000.
	 */
	@Before
	public void logIn() throws Exception {
		lobby = new Lobby("punter");
	}

	@After
	public void stop() throws Exception {
		lobby.close();
	}

	/**
	 * Set by pick() or directly by a test, and read after the bet screen has been opened from it.
	 */
	private LodeActivity lode;

	/** The Lode screen once the limits came, then the number grid of a Lo bet with the numbers picked. */
	private BetLodeActivity pick(int... numbers) throws Exception {
		lode = lobby.open(R.string.menu_lode_p, LodeActivity.class);
		// maxBets is private, so reflection reads it. Its first entry only equals MAX_BET once the
		// limits reply has been applied.
		java.lang.reflect.Field limits = LodeActivity.class.getDeclaredField("maxBets");
		limits.setAccessible(true);
		waitFor("the limits", () -> {
			try {
				// A non-null result ends waitFor, while null keeps it polling.
				return ((int[]) limits.get(lode))[0] == LotteryReplies.MAX_BET ? lode : null;
			} catch (IllegalAccessException e) {
				// The lambda cannot throw the checked exception, so it is rethrown unchecked.
				throw new IllegalStateException(e);
			}
		});
		GridView kinds = (GridView) lode.findViewById(R.id.lode_grid);
		// Clicks the grid position equal to Lo's ordinal, so the kinds grid is taken to be ordered
		// like BetType.
		kinds.performItemClick(null, BetType.Lo.ordinal(), 0);
		BetLodeActivity bet = StandIns.next(lode, BetLodeActivity.class);
		GridView grid = (GridView) bet.findViewById(R.id.gridView1);
		for (int number : numbers) {
			// Each cell is built for its position with no view to reuse and then clicked. Position
			// equals the number, so 12 taps cell 12.
			grid.getAdapter().getView(number, null, grid).performClick();
		}
		return bet;
	}

	/** Picks 12 and 34, bets 500 on each through the amount dialog; the stand-in's reply shows. */
	private String betOnTwoNumbers() throws Exception {
		BetLodeActivity bet = pick(12, 34);
		bet.findViewById(R.id.buttonSubmit).performClick();
		Dialog amount = dialog();
		amount.findViewById(R.id.increaseButton).performClick();
		// One press of increaseButton brings the total to 1,000$, which is 500 on each of the two
		// numbers.
		assertEquals("1,000$", ((TextView) amount.findViewById(R.id.totalPrice)).getText().toString());
		amount.findViewById(R.id.confirm_button).performClick();
		// The text returned is the reply shown after confirming.
		return Lobby.message(amount);
	}

	@Test
	public void aLodeBetIsTakenAndTheBalanceFallsByIt() throws Exception {
		assertEquals("Đặt cược thành công.Chúc mừng bạn!", betOnTwoNumbers());
		assertEquals(1, lobby.replies().bets.size());
		// 50000 minus the 1,000 staked.
		assertEquals(49000, lobby.account.balance);
		// The client's player money is updated asynchronously, so the test waits for it instead of
		// asserting at once.
		waitFor("the balance", () -> GameClient.getInstance().getPlayer().getMoney() == 49000 ? lobby : null);
	}

	@Test
	public void aLodeWinIsShownAndCreditedOnceItsDayIsOver() throws Exception {
		// Today's draw gives the winning two digits, taken from the end of the special prize. For
		// example, "12345" yields "45", and the Lo pick 45 then wins.
		String special = lobby.replies().draw(new Date()).getSpecialPrize();
		BetLodeActivity bet = pick(Integer.parseInt(special.substring(special.length() - 2)));
		bet.findViewById(R.id.buttonSubmit).performClick();
		Dialog amount = dialog();
		amount.findViewById(R.id.increaseButton).performClick();
		amount.findViewById(R.id.confirm_button).performClick();
		assertEquals("Đặt cược thành công.Chúc mừng bạn!", Lobby.message(amount));
		// Read after the stake has been charged, so that only the win is compared below.
		int before = lobby.account.balance;
		// Moves the replies' clock one day forward so the bet's day counts as over.
		lobby.replies().ahead = TimeUnit.DAYS.toMillis(1);
		lode.findViewById(R.id.btnStart).performClick();
		StandIns.next(lode, LodeStatisticActivity.class);
		String won = waitFor("the win", () -> {
			String text = Lobby.message(amount);
			return text.startsWith("Bạn đã thắng") ? text : null;
		});
		int win = lobby.replies().bets.get(0).win;
		assertTrue(win > 0);
		// The win message must carry the recorded win formatted with thousands commas.
		assertTrue(won, won.startsWith("Bạn đã thắng Xổ số: " + AppUtils.formatWithCommas(win) + "$."));
		assertEquals(before + win, lobby.account.balance);
		// The client's money must agree with the account once the win is credited.
		assertEquals(lobby.account.balance, GameClient.getInstance().getPlayer().getMoney());
	}

	@Test
	public void elevenNumbersAreRefusedBeforeSending() throws Exception {
		// Eleven numbers is one more than the limit of ten the message states. The refusal happens
		// on the client, so no bet is recorded and the balance stays at 50000.
		BetLodeActivity bet = pick(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
		bet.findViewById(R.id.buttonSubmit).performClick();
		TextView message = (TextView) dialog().findViewById(R.id.message);
		assertEquals("Bạn chỉ được chọn tối đa 10 con cho 1 lượt đặt!", message.getText().toString());
		assertTrue(lobby.replies().bets.isEmpty());
		assertEquals(50000, lobby.account.balance);
	}

	@Test
	public void theStatisticsListTheBet() throws Exception {
		betOnTwoNumbers();
		lode.findViewById(R.id.btnStart).performClick();
		LodeStatisticActivity stats = StandIns.next(lode, LodeStatisticActivity.class);
		ListView list = (ListView) stats.findViewById(R.id.listview_stats);
		// The list fills asynchronously, so the test waits for exactly the one bet placed.
		waitFor("the latest bets", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1 ? list : null);
		TextView detail = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.bethis_bet_detail);
		// Shows 500 per number, with the picks in the order they were tapped.
		assertEquals("punter đánh 500$ - Lô : [12;34]", detail.getText().toString());
		stats.findViewById(R.id.btnTrong).performClick();
		// After btnTrong the rows reload, so the test polls the first row's result until it reads
		// the expected status.
		waitFor("own bets", () -> {
			TextView result = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.bethis_bet_result);
			return "Chưa xử lý".equals(result.getText().toString()) ? result : null;
		});
	}

	@Test
	public void theDrawersRulesItemOpensTheLodeRules() throws Exception {
		lode = lobby.open(R.string.menu_lode_p, LodeActivity.class);
		lode.findViewById(R.id.buttonOpenDrawer).performClick();
		ListView menu = (ListView) lode.findViewById(R.id.listViewMenu);
		// Position 2 in the drawer menu must be the rules item; its title is checked before the
		// click.
		View rules = menu.getAdapter().getView(2, null, menu);
		assertEquals("Luật chơi", ((TextView) rules.findViewById(R.id.dialog_item_title)).getText().toString());
		menu.performItemClick(rules, 2, 0);
		WebViewActivity page = StandIns.next(lode, WebViewActivity.class);
		// Idling the main looper lets the WebView's load run before the last URL is read.
		shadowOf(Looper.getMainLooper()).idle();
		String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
		// Only the URL's ending is fixed, so only the suffix is checked.
		assertTrue(url, url.endsWith("/guide/luatchoi/chonso.html"));
	}
}
