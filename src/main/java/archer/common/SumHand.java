/*
 * Compares hands by the last digit of their rank sum and breaks ties with a suit-weighted card
 * picked from each hand.
 */
package archer.common;

public final class SumHand extends CardList2 {

	private static byte weightOf(byte suit) {
		switch (suit) {
		case 0:
			return 0;
		case 1:
			return 3;
		case 2:
			return 2;
		default:
			return 1;
		}
	}

	private static byte pointValue(byte rank) {
		return rank == 1 ? (byte) 10 : rank;
	}

	private static boolean isWeaker(Card a, Card b) {
		// Suit weight decides first (suit 0 lowest, then 3, 2, 1). Rank decides only within one
		// suit, with aces worth 10.
		return weightOf(a.suit) < weightOf(b.suit)
				|| (a.suit == b.suit && pointValue(a.rank) < pointValue(b.rank));
	}

	/**
	 * Keeps any card that the current pick is weaker than, so the scan ends on the highest card
	 * under isWeaker.
	 */
	private Card weakestCard() {
		Card weak = get(0);
		for (int i = 1; i < size(); i++)
			if (isWeaker(weak, get(i)))
				weak = get(i);
		return weak;
	}

	public final int totalPoints() {
		int sum = 0;
		for (Card c : this)
			sum += c.rank;
		// Maps positive sums to 1 through 10: 23 gives 3 and 20 gives 10.
		return ((sum - 1) % 10) + 1;
	}

	public final boolean beats(SumHand other) {
		return this.totalPoints() > other.totalPoints()
				|| (this.totalPoints() == other.totalPoints()
						&& isWeaker(other.weakestCard(), this.weakestCard()));
	}
}
