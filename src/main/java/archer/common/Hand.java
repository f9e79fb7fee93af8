package archer.common;

/**
 * A Xi Dzach (blackjack) hand. A two to ten counts its rank, a jack, queen or king ten, an ace one,
 * or eleven in a hand of two cards and ten in a hand of three when that does not take the hand
 * over 21. getKind gives the hand's kind: 30 two aces (xi bang), 29 an ace and a ten or face card
 * (xi dzach), 28 five cards of 21 or less (ngu linh), 10 over 21 (quac), 9 under 16 (not yet
 * allowed to stand), else the points, 16 to 21.
 */
public final class Hand extends CardList2 {

	public static final int UNDER_AGE = 9;
	public static final int BUST = 10;
	public static final int FIVE_CARDS = 28;
	public static final int BLACKJACK = 29;
	public static final int TWO_ACES = 30;

	public final int getPoints() {
		int points = 0;
		boolean ace = false;
		for (Card card : this) {
			points += card.rank > 10 ? 10 : card.rank;
			ace |= card.rank == 1;
		}
		if (ace && size() <= 3) {
			int raised = points + (size() == 2 ? 10 : 9);
			if (raised <= 21) {
				points = raised;
			}
		}
		return points;
	}

	public final int getKind() {
		if (size() == 2 && get(0).rank == 1 && get(1).rank == 1) {
			return TWO_ACES;
		}
		if (size() == 2 && (get(0).rank == 1 || get(1).rank == 1) && getPoints() == 21) {
			return BLACKJACK;
		}
		int points = getPoints();
		if (points > 21) {
			return BUST;
		}
		if (size() >= 5) {
			return FIVE_CARDS;
		}
		return points < 16 ? UNDER_AGE : points;
	}

	/** Positive when this hand beats the other, negative when it loses, 0 for a draw. */
	public final int compare(Hand other) {
		return Integer.compare(strength(), other.strength());
	}

	/** Two busted hands, or two hands under 16, draw; a busted hand loses to one under 16. */
	private int strength() {
		int kind = getKind();
		if (kind == BUST) {
			return -1;
		}
		return kind == UNDER_AGE ? 0 : kind;
	}
}
