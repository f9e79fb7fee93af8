package talmelin.gamehd.betting;

import static org.junit.Assert.assertEquals;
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
		String date = yesterday.get(Calendar.DAY_OF_MONTH) + "-" + (yesterday.get(Calendar.MONTH) + 1) + "-"
				+ yesterday.get(Calendar.YEAR);
		Lobby.waitFor("the day before", () -> date.equals(textOf(screen, R.id.resultText)) ? date : null);
		LotteResult draw = new LotteryReplies().draw(yesterday.getTime());
		assertEquals(draw.getSpecialPrize(), textOf(screen, R.id.lotte_prize_special_p));
		assertEquals(String.join("-", draw.getSeventhPrizes()), textOf(screen, R.id.lotte_prize_7_p));
		// the tails of the prizes whose last two digits start with 3
		java.util.List<Integer> tails = new java.util.ArrayList<Integer>();
		for (String[] prizes : new String[][] {{draw.getSpecialPrize(), draw.getFirstPrize()}, draw.getSecondPrizes(),
				draw.getThirdPrizes(), draw.getFourthPrizes(), draw.getFifthPrizes(), draw.getSixthPrizes(),
				draw.getSeventhPrizes()}) {
			for (String prize : prizes) {
				if (prize.charAt(prize.length() - 2) == '3') {
					tails.add(prize.charAt(prize.length() - 1) - '0');
				}
			}
		}
		java.util.Collections.sort(tails);
		StringBuilder expected = new StringBuilder();
		for (Integer tail : tails) {
			expected.append(expected.length() > 0 ? "," : "").append(tail);
		}
		assertEquals(expected.toString(), ((android.widget.TextView) screen.findViewById(R.id.lotte_tail_3_p)).getText().toString());
	}
}
