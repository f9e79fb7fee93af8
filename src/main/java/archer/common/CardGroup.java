package archer.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Bộ bài Tiến Lên: một tay bài hoặc một lượt đánh. Rank 3 is lowest, then up to K, the ace (rank
 * 1) and the two (rank 2) above all; suits rank spades, clubs, diamonds, hearts (0 to 3), as
 * Card.compareWith orders them.
 */
public class CardGroup extends CardList2 {

	public static final int NONE = 0;
	public static final int SINGLE = 1;
	public static final int PAIR = 2;
	public static final int TRIPLE = 3;
	/** Three or more consecutive ranks; a two never belongs to one, an ace only at the top. */
	public static final int STRAIGHT = 4;
	public static final int FOUR_OF_A_KIND = 5;
	/** Three or more consecutive pairs (đôi thông). */
	public static final int PAIR_SEQUENCE = 6;

	private static int value(Card c) {
		return c.rank == 1 ? 14 : c.rank == 2 ? 15 : c.rank;
	}

	private static int order(Card c) {
		return value(c) * 4 + c.suit;
	}

	/** Keeps the group ascending in Tien Len order. */
	public final void addCard(Card card) {
		for (int i = 0; i < size(); i++) {
			if (order(get(i)) >= order(card)) {
				add(i, card);
				return;
			}
		}
		add(card);
	}

	private CardGroup sorted() {
		CardGroup g = new CardGroup();
		for (Card c : this)
			g.addCard(c);
		return g;
	}

	private Card highest() {
		Card top = get(0);
		for (Card c : this)
			if (order(c) > order(top))
				top = c;
		return top;
	}

	/** Cards per value, indexed 3 to 15. */
	private int[] counts() {
		int[] counts = new int[16];
		for (Card c : this)
			counts[value(c)]++;
		return counts;
	}

	public final int getComboType() {
		int n = size();
		if (n == 0)
			return NONE;
		CardGroup s = sorted();
		if (value(s.get(0)) == value(s.get(n - 1)) && n <= 4)
			return n == 1 ? SINGLE : n == 2 ? PAIR : n == 3 ? TRIPLE : FOUR_OF_A_KIND;
		if (value(s.get(n - 1)) == 15)
			return NONE;
		boolean straight = n >= 3;
		for (int i = 1; i < n && straight; i++)
			straight = value(s.get(i)) == value(s.get(i - 1)) + 1;
		if (straight)
			return STRAIGHT;
		boolean pairs = n >= 6 && n % 2 == 0;
		for (int i = 0; i < n && pairs; i += 2)
			pairs = value(s.get(i)) == value(s.get(i + 1))
					&& (i == 0 || value(s.get(i)) == value(s.get(i - 1)) + 1);
		return pairs ? PAIR_SEQUENCE : NONE;
	}

	public final boolean isFourOfAKind() {
		return getComboType() == FOUR_OF_A_KIND;
	}

	public final boolean isThreePairSequence() {
		return size() == 6 && getComboType() == PAIR_SEQUENCE;
	}

	public final boolean isFourPairSequence() {
		return size() == 8 && getComboType() == PAIR_SEQUENCE;
	}

	/**
	 * A play beats one of the same type and size with a higher top card (rank, then suit). Bombs
	 * chop: three pairs in sequence beat a single two; four of a kind beats a single two, a pair of
	 * twos or three pairs in sequence; four pairs in sequence beat all of those and four of a kind.
	 * Anything with a combo type beats an empty table.
	 */
	public final boolean canBeat(CardGroup other) {
		int type = getComboType();
		if (type == NONE)
			return false;
		if (other == null || other.isEmpty())
			return true;
		int otherType = other.getComboType();
		if (type == otherType && size() == other.size())
			return order(highest()) > order(other.highest());
		boolean twos = (otherType == SINGLE || otherType == PAIR) && value(other.get(0)) == 15;
		if (isThreePairSequence())
			return twos && otherType == SINGLE;
		if (isFourOfAKind())
			return twos || other.isThreePairSequence();
		if (isFourPairSequence())
			return twos || other.isThreePairSequence() || other.isFourOfAKind();
		return false;
	}

	/**
	 * The weakest play in this hand that beats target: plays of target's type and size first, then
	 * bombs. An empty target gets the lowest single; none that beats gives an empty group, so calls
	 * that feed the result back step up through the plays and then start over.
	 */
	public final CardGroup findBeating(CardGroup target) {
		CardGroup s = sorted();
		CardGroup best = new CardGroup();
		if (target == null || target.isEmpty()) {
			if (!s.isEmpty())
				best.addCard(s.get(0));
			return best;
		}
		int type = target.getComboType();
		int n = target.size();
		List<CardGroup> plays = new ArrayList<CardGroup>();
		if (type == SINGLE || type == PAIR || type == TRIPLE || type == FOUR_OF_A_KIND)
			s.addSets(plays, n);
		else if (type == STRAIGHT)
			s.addRuns(plays, n, 1);
		else if (type == PAIR_SEQUENCE)
			s.addRuns(plays, n / 2, 2);
		s.addRuns(plays, 3, 2);
		s.addSets(plays, 4);
		s.addRuns(plays, 4, 2);
		for (CardGroup play : plays) {
			if (!play.canBeat(target))
				continue;
			if (best.isEmpty() || rankPlay(play, type, n) < rankPlay(best, type, n))
				best = play;
		}
		return best;
	}

	private static int rankPlay(CardGroup play, int type, int n) {
		boolean same = play.getComboType() == type && play.size() == n;
		return (same ? 0 : 1000) + play.size() * 100 + order(play.highest());
	}

	/** Every choice of n cards of one value. */
	private void addSets(List<CardGroup> plays, int n) {
		for (int i = 0; i < size(); i++) {
			int j = i;
			while (j < size() && value(get(j)) == value(get(i)))
				j++;
			subsets(plays, new CardGroup(), i, j, n);
			i = j - 1;
		}
	}

	private void subsets(List<CardGroup> plays, CardGroup picked, int from, int to, int n) {
		if (picked.size() == n) {
			plays.add(picked);
			return;
		}
		for (int i = from; i < to; i++) {
			CardGroup next = new CardGroup();
			next.addAll(picked);
			next.addCard(get(i));
			subsets(plays, next, i + 1, to, n);
		}
	}

	/**
	 * Runs of length values below the two, per taken cards of each value: the lowest cards below the
	 * top value, and every choice at the top.
	 */
	private void addRuns(List<CardGroup> plays, int length, int per) {
		int[] counts = counts();
		for (int start = 3; start + length - 1 <= 14; start++) {
			int top = start + length - 1;
			boolean all = true;
			for (int v = start; v <= top; v++)
				all &= counts[v] >= per;
			if (!all)
				continue;
			CardGroup low = new CardGroup();
			int first = -1, last = 0;
			for (int i = 0; i < size(); i++) {
				int v = value(get(i));
				if (v == top) {
					if (first < 0)
						first = i;
					last = i + 1;
				} else if (v >= start && v < top && low.size() < (v - start + 1) * per) {
					low.addCard(get(i));
				}
			}
			subsets(plays, low, first, last, low.size() + per);
		}
	}

	/**
	 * Bets owed for cards left at the end (thối): a black two 1, a red two 2, four of a kind of any
	 * other rank 4, and each run of three or more pairs in sequence one per pair.
	 */
	public final int countPenaltyCards() {
		int points = 0;
		for (Card c : this)
			if (c.rank == 2)
				points += c.suit == Card.SPADES || c.suit == Card.CLUBS ? 1 : 2;
		int[] counts = counts();
		int run = 0;
		for (int v = 3; v <= 15; v++) {
			if (v < 15 && counts[v] == 4)
				points += 4;
			if (v < 15 && counts[v] >= 2) {
				run++;
			} else {
				if (run >= 3)
					points += run;
				run = 0;
			}
		}
		return points;
	}

	/**
	 * Hands that end the game at the deal (tới trắng): four twos, a dragon straight (3 to ace),
	 * six pairs, or five pairs in sequence.
	 */
	public final boolean hasSpecialHand() {
		int[] counts = counts();
		int distinct = 0, pairs = 0, run = 0, longest = 0;
		for (int v = 3; v <= 15; v++) {
			pairs += counts[v] / 2;
			if (v < 15 && counts[v] > 0)
				distinct++;
			run = v < 15 && counts[v] >= 2 ? run + 1 : 0;
			longest = Math.max(longest, run);
		}
		return counts[15] == 4 || distinct == 12 || pairs >= 6 || longest >= 5;
	}
}
