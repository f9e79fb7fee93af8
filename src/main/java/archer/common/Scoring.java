package archer.common;

/**
 * Money rules of the Xam table, in bets: each amount a seat pays is negative, an amount it gets is
 * positive.
 */
public final class Scoring {

	/** A seat whose play was cut (chat) pays ten bets. */
	public static int cutPenalty(int bet) {
		return -bet * 10;
	}

	/** A seat that declared and did not go out first pays twenty bets to each other seat. */
	public static int failedLeadPenalty(int bet, int seated) {
		return -bet * 20 * (seated - 1);
	}

	/** A seat still holding all ten cards pays twenty bets. */
	public static int fullHandPenalty(int bet) {
		return -bet * 20;
	}

	/** A seat pays one bet for each card it holds. */
	public static int handPenalty(int bet, int cards) {
		return -bet * cards;
	}

	/** Each other seat pays twenty bets to a seat that declared and went out first. */
	public static int leaderWinAmount(int bet) {
		return -bet * 20;
	}

	/** A seat left holding only twos pays twenty bets. */
	public static int twosPenalty(int bet) {
		return -bet * 20;
	}

	/** What a seat gets back for the cards it is short when the hand ends on a two. */
	public static int twoBonusShare(int perCard, int cards) {
		return perCard * cards;
	}

	/** What the seat that went out on a two pays for all the cards the others are short. */
	public static int twoBonusTotal(int perCard, int cards) {
		return -perCard * cards;
	}

	/** The money a seat needs to sit at the table: the most it can lose to every other seat. */
	public static int getScore(int bet, int players) {
		return bet * 20 * Math.max(1, players - 1);
	}
}
