/*
 * Ranks a poker hand made of the cards in this list and extracts its best five cards. handType
 * finds the category from suit counts, rank counts and run searches. bestHand switches on that
 * category and rebuilds the matching cards into a new hand with insertSorted. Aces (rank 1)
 * compare as 14 and are also counted at 1, so A-2-3-4-5 runs are found.
 */
package archer.common;

public final class PokerHand extends CardList2 {

	private static int normalizeRank(int rank) {
		return rank == 1 ? 14 : rank;
	}

	private int[] rankCounts() {
		// Indexed by normalized rank. An ace is counted at both 14 and 1, so index 1 only ever
		// holds aces.
		int[] counts = new int[15];
		for (Card c : this) {
			counts[normalizeRank(c.rank)]++;
			if (c.rank == 1)
				counts[1]++;
		}
		return counts;
	}

	private int flushSuit() {
		int[] suitCounts = new int[4];
		for (Card c : this)
			suitCounts[c.suit]++;
		for (int s = 0; s < 4; s++)
			if (suitCounts[s] >= 5)
				return s;
		return -1;
	}

	private int straightHigh() {
		int[] counts = rankCounts();
		// Returns the low end of the highest five-rank run: 10-J-Q-K-A gives 10, A-2-3-4-5 gives
		// 1, and no run gives -1.
		for (int lo = 10; lo > 0; lo--) {
			boolean consecutive = true;
			for (int i = 0; i < 5; i++)
				if (counts[lo + i] == 0) {
					consecutive = false;
					break;
				}
			if (consecutive)
				return lo;
		}
		return -1;
	}

	private int straightFlushHigh() {
		int flush = flushSuit();
		if (flush < 0)
			return -1;

		// Runs the same scan limited to the flush suit, with aces added at index 14 as well as 1.
		int[] counts = new int[15];
		for (Card c : this)
			if (c.suit == flush) {
				counts[c.rank]++;
				if (c.rank == 1)
					counts[14]++;
			}

		for (int lo = 10; lo > 0; lo--) {
			boolean consecutive = true;
			for (int i = 0; i < 5; i++)
				if (counts[lo + i] == 0) {
					consecutive = false;
					break;
				}
			if (consecutive)
				return lo;
		}
		return -1;
	}

	/**
	 * When the list was built with insertSorted it is in ascending order, so the scans from the
	 * end pick the highest cards first.
	 */
	public final PokerHand bestHand() {
		PokerHand result;

		switch (handType()) {
		case 8: { // straight flush
			int flush = flushSuit();
			int high = straightFlushHigh();
			result = new PokerHand();
			// Applying normalizeRank to both sides lets high+i of 1 or 14 match an ace.
			for (int i = 0; i < 5; i++)
				for (Card c : this)
					if (c.suit == flush && normalizeRank(c.rank) == normalizeRank(high + i))
						result.insertSorted(c);
			break;
		}
		case 7: { // four of a kind
			int[] counts = rankCounts();
			int triple = -1;
			for (int r = 2; r < 15; r++)
				if (counts[r] == 4) {
					triple = r;
					break;
				}
			result = new PokerHand();
			for (Card c : this)
				if (normalizeRank(c.rank) == triple)
					result.insertSorted(c);
			// The single kicker is the highest card of another rank.
			for (int i = this.size() - 1; i >= 0; i--)
				if (normalizeRank(get(i).rank) != triple) {
					result.insertSorted(get(i));
					break;
				}
			break;
		}
		case 6: { // full house
			result = new PokerHand();
			int[] counts = rankCounts();
			for (int i = 14; i >= 2; i--)
				if (counts[i] == 3) {
					for (Card c : this)
						if (normalizeRank(c.rank) == i)
							result.insertSorted(c);
					// Zeroing the three-of-a-kind rank stops the pair search from picking it
					// again. A second triple can still supply the pair, cut off at five cards.
					counts[i] = 0;
					break;
				}
			for (int i = 14; i >= 2; i--)
				if (counts[i] >= 2) {
					for (Card c : this)
						if (normalizeRank(c.rank) == i) {
							result.insertSorted(c);
							if (result.size() == 5)
								break;
						}
					break;
				}
			break;
		}
		case 5: { // flush
			int flush = flushSuit();
			if (flush < 0)
				return null;
			result = new PokerHand();
			for (int i = this.size() - 1; i >= 0; i--)
				if (get(i).suit == flush) {
					result.insertSorted(get(i));
					if (result.size() == 5)
						break;
				}
			break;
		}
		case 4: { // straight
			int high = straightHigh();
			result = new PokerHand();
			for (int i = 0; i < 5; i++)
				for (Card c : this)
					if (normalizeRank(c.rank) == normalizeRank(high + i)) {
						result.insertSorted(c);
						break;
					}
			break;
		}
		case 3: { // three of a kind
			int[] counts = rankCounts();
			int triple = 0;
			for (int i = 14; i >= 2; i--)
				if (counts[i] == 3) {
					triple = i;
					break;
				}
			result = new PokerHand();
			for (Card c : this)
				if (normalizeRank(c.rank) == triple)
					result.insertSorted(c);
			for (int i = this.size() - 1; i >= 0; i--)
				if (normalizeRank(get(i).rank) != triple) {
					result.insertSorted(get(i));
					if (result.size() == 5)
						break;
				}
			break;
		}
		case 2: { // two pair
			result = new PokerHand();
			int[] counts = rankCounts();
			for (int i = 14; i >= 2; i--)
				if (counts[i] == 2) {
					for (Card c : this)
						if (normalizeRank(c.rank) == i)
							result.insertSorted(c);
					// Stopping after two pairs leaves any lower third pair available to the kicker
					// search.
					if (result.size() >= 4)
						break;
				}
			for (int i = this.size() - 1; i >= 0; i--)
				if (!result.contains(get(i))) {
					result.insertSorted(get(i));
					break;
				}
			break;
		}
		case 1: { // pair
			result = new PokerHand();
			int[] counts = rankCounts();
			for (int i = 14; i >= 2; i--)
				if (counts[i] == 2) {
					for (Card c : this)
						if (normalizeRank(c.rank) == i)
							result.insertSorted(c);
					break;
				}
			for (int i = this.size() - 1; i >= 0; i--) {
				// counts is indexed by raw rank here; index 1 holds only aces, so unpaired aces
				// still qualify.
				if (counts[get(i).rank] == 1)
					result.insertSorted(get(i));
				if (result.size() == 5)
					break;
			}
			break;
		}
		default: {
			result = new PokerHand();
			for (int i = this.size() - 1; i >= 0; i--) {
				result.insertSorted(get(i));
				if (result.size() == 5)
					break;
			}
			break;
		}
		}

		return result;
	}

	/**
	 * Hand category: 0 high card, 1 pair, 2 two pair, 3 three of a kind, 4 straight,
	 * 5 flush, 6 full house, 7 four of a kind, 8 straight flush.
	 */
	public final int handType() {
		// Checks run from strongest to weakest. Straights and rank groups are tested only when no
		// suit has five cards; otherwise the answer is 5.
		if (straightFlushHigh() >= 0)
			return 8;
		if (flushSuit() < 0) {
			if (straightHigh() >= 0)
				return 4;

			int[] counts = rankCounts();
			int[] groups = new int[5];
			for (int r = 2; r < 15; r++)
				if (counts[r] > 1)
					groups[counts[r]]++;

			if (groups[4] > 0)             return 7;
			if (groups[3] > 0 && groups[2] > 0) return 6;
			if (groups[3] > 1)             return 6;
			if (groups[3] > 0)             return 3;
			if (groups[2] > 1)             return 2;
			if (groups[2] > 0)             return 1;
			return 0;
		}
		return 5;
	}

	@Override
	public final void insertSorted(Card card) {
		for (int i = 0; i < size(); i++) {
			Card existing = get(i);
			int a = normalizeRank(existing.rank);
			int b = normalizeRank(card.rank);
			// Inserts before the first card of equal or higher normalized rank, giving ascending
			// order with aces last.
			int order = a < b ? 1 : (a == b ? 0 : -1);
			if (order <= 0) {
				add(i, card);
				return;
			}
		}
		add(card);
	}
}
