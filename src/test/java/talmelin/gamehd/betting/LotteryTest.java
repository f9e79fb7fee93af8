/*
 * Opens the lottery results screen, steps back a day at a time with the previous-day button, and
 * compares the shown prizes and head-and-tail table with LotteryReplies.draw for the same date.
 * tails() rebuilds one head's cell from a draw, so both tests depend on it matching the screen's
 * format. Each step waits until the date label reads the expected day before reading any prize.
 */
package talmelin.gamehd.betting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static talmelin.gamehd.betting.Lobby.textOf;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import archer.common.lotte.LotteResult;
import standin.LotteryReplies;
import talmelin.gamehd.LotteResultActivity;
import talmelin.gamehd.R;

/** Lottery results by date, from Main's lottery item, against the game stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {
	private Lobby lobby;

	@Before
	public void logIn() throws Exception {
		lobby = new Lobby("lucky");
	}

	@After
	public void stop() throws Exception {
		lobby.close();
	}

	@Test
	public void thePreviousDaysResultShowsWithItsHeadAndTailTable() {
		LotteResultActivity screen = lobby.open(R.string.menu_lottery_p, LotteResultActivity.class);
		textOf(screen, R.id.lotte_prize_special_p);
		screen.findViewById(R.id.previousDayButton).performClick();
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		// The label has no zero padding, and one is added to the month because Calendar.MONTH
		// counts from zero; month index 2 shows as 3.
		String date = yesterday.get(Calendar.DAY_OF_MONTH) + "-" + (yesterday.get(Calendar.MONTH) + 1) + "-"
				+ yesterday.get(Calendar.YEAR);
		Lobby.waitFor("the day before", () -> date.equals(textOf(screen, R.id.resultText)) ? date : null);
		// Relies on a fresh LotteryReplies giving the same draw for a date as the one serving the
		// screen.
		LotteResult draw = new LotteryReplies().draw(yesterday.getTime());
		assertEquals(draw.getSpecialPrize(), textOf(screen, R.id.lotte_prize_special_p));
		assertEquals(String.join("-", draw.getSeventhPrizes()), textOf(screen, R.id.lotte_prize_7_p));
		assertEquals(tails(draw, 3), ((android.widget.TextView) screen.findViewById(R.id.lotte_tail_3_p)).getText().toString());
	}

	@Test
	public void aHeadWithNoTailsOnTheDayShownAfterADateChangeShowsNone() {
		LotteResultActivity screen = lobby.open(R.string.menu_lottery_p, LotteResultActivity.class);
		textOf(screen, R.id.lotte_prize_special_p);
		// the days back to the first day on which a head that had tails the day after has none
		LotteryReplies replies = new LotteryReplies();
		Calendar day = Calendar.getInstance();
		int head = -1;
		for (int days = 0; head < 0 && days < 60; days++) {
			// This is the draw of the day currently shown, taken before stepping back.
			LotteResult after = replies.draw(day.getTime());
			day.add(Calendar.DATE, -1);
			screen.findViewById(R.id.previousDayButton).performClick();
			String date = day.get(Calendar.DAY_OF_MONTH) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.YEAR);
			Lobby.waitFor("the day before", () -> date.equals(textOf(screen, R.id.resultText)) ? date : null);
			for (int each = 0; each < 10 && head < 0; each++) {
				// A head qualifies if it had tails on the later day and none on the earlier one,
				// so the step back must clear a cell that was filled. Non-matching heads assign
				// -1, which keeps the search going.
				head = tails(after, each).length() > 0 && tails(replies.draw(day.getTime()), each).isEmpty() ? each : -1;
			}
		}
		assertTrue("no head emptied in 60 days", head >= 0);
		// The ids are indexed by head, so heads[head] is that head's cell.
		int[] heads = {R.id.lotte_tail_0_p, R.id.lotte_tail_1_p, R.id.lotte_tail_2_p, R.id.lotte_tail_3_p, R.id.lotte_tail_4_p,
				R.id.lotte_tail_5_p, R.id.lotte_tail_6_p, R.id.lotte_tail_7_p, R.id.lotte_tail_8_p, R.id.lotte_tail_9_p};
		assertEquals("", ((android.widget.TextView) screen.findViewById(heads[head])).getText().toString());
	}

	/** The tails of a draw's prizes whose last two digits start with the head, sorted and joined by commas. */
	private static String tails(LotteResult draw, int head) {
		java.util.List<Integer> tails = new java.util.ArrayList<Integer>();
		// The special and first prizes are single strings, so they are grouped into one array with
		// the other prize arrays.
		for (String[] prizes : new String[][] {{draw.getSpecialPrize(), draw.getFirstPrize()}, draw.getSecondPrizes(),
				draw.getThirdPrizes(), draw.getFourthPrizes(), draw.getFifthPrizes(), draw.getSixthPrizes(),
				draw.getSeventhPrizes()}) {
			for (String prize : prizes) {
				// Compares a prize's second-to-last digit with the head. For example, prize
				// "12345" with head 4 matches and adds tail 5. Each prize needs at least two
				// characters, or charAt throws.
				if (prize.charAt(prize.length() - 2) == '0' + head) {
					tails.add(prize.charAt(prize.length() - 1) - '0');
				}
			}
		}
		java.util.Collections.sort(tails);
		StringBuilder expected = new StringBuilder();
		for (Integer tail : tails) {
			// Duplicates are kept and a comma goes only between entries, so tails 7, 2, 2 give
			// "2,2,7". No tails gives "".
			expected.append(expected.length() > 0 ? "," : "").append(tail);
		}
		return expected.toString();
	}
}
