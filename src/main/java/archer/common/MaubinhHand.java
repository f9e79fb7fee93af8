/*
 * Ranks poker-style hands that are kept in ascending rank order with the ace highest, and compares
 * two hands. insertSorted keeps that order, and the straight check in handType relies on it.
 * handType classifies a hand from 0 (no combination) up to 8 (straight flush). compareHands
 * decides on those types first and breaks ties with countRanks and the find helpers. responseFor
 * maps a hand type and a caller-given type to a value.
 */
package archer.common;

public final class MaubinhHand extends CardList2 {

	// Ace (rank 1) counts as the highest rank
	private static int rankValue(int rank) {
		if (rank == 1)
			return 14;
		return rank;
	}
	
	/**
	 * Returns 1 when c1 ranks lower, so callers read the result inverted: c1 a 10 and c2 an ace
	 * (14) gives 1.
	 */
	private static int compareRank(Card c1, Card c2) {
		if (rankValue(c1.rank) < rankValue(c2.rank))
			return 1;
		if (rankValue(c1.rank) == rankValue(c2.rank))
			return 0;
		return -1;
	}
	
	/**
	 * Counts cards per rank value at indexes 2..14, and counts each ace again at index 1, so the
	 * A-2-3-4-5 straight can be tested on indexes 1..5.
	 */
	private int[] countRanks() {
		int[] result = new int[15];
		for (Card card : this) {
			result[rankValue(card.rank)]++;
			if (card.rank == 1)
				result[1]++;
		}
		return result;
	}
	
	public final int handType() {			
		int[] counts = this.countRanks();
		boolean seq = false;
		if (this.size() >= 5) {
			int[] counts2 = this.countRanks();
			boolean allEq = true;
			// A wheel is found when indexes 1..5 (the low ace, then 2..5) each hold exactly one
			// card.
			for (int i = 1; i <= 5; i++) {
				if (counts2[i] != 1) {
					allEq = false;
				}
			}
			if (allEq) {
				seq = true;
			} else {
				seq = true;
				// Otherwise each rank value must be one above the previous in list order, which
				// works only because insertSorted keeps the hand ascending; 9,10,J,Q,K reads
				// 9..13.
				for (int i = 1; i < size(); i++) {
					int p = rankValue(this.get(i - 1).rank);
					int c = rankValue(this.get(i).rank);
					if (p + 1 != c) {
						seq = false;
						break;
					}
				}
			}
		}
		int[] suitCounts = new int[4];
		for (Card card : this) {
			suitCounts[card.suit]++;
		}
		boolean allSuit = false;
		// A flush needs exactly five cards of one suit.
		for (int i = 0; i < 4; i++) {
			if (suitCounts[i] == 5) {
				allSuit = true;
				break;
			}
		}
		// straight flush
		if (seq && allSuit)
			return 8;
		// straight
		if (seq)
			return 4;
		// flush
		if (allSuit)
			return 5;		
		int[] nPairs = new int[5];
		// Starting at 2 counts each ace once, at 14. nPairs[n] counts ranks held n times:
		// K,K,K,4,4 gives nPairs[3]=1 and nPairs[2]=1.
		for (int i = 2; i < 15; i++)
			if (counts[i] > 1 && counts[i] < nPairs.length)
				nPairs[counts[i]]++;
		// four of a kind
		if (nPairs[4] > 0)
			return 7;
		// full house
		if (nPairs[3] > 0 && nPairs[2] > 0)
			return 6;
		// three of a kind
		if (nPairs[3] > 0)
			return 3;
		// two pairs
		if (nPairs[2] > 1)
			return 2;
		// one pair
		if (nPairs[2] > 0)
			return 1;
		return 0;		
	}

	private int findFourOfKind() {
		int[] counts = this.countRanks();
		for (int i = 2; i < 15; i++)
			if (counts[i] == 4)
				return i;
		return 0;
	}

	private int findThreeOfKind() {
		int[] counts = this.countRanks();
		for (int i = 2; i < 15; i++)
			if (counts[i] == 3)
				return i;
		return 0;
	}

	/**
	 * Returns 1 when this hand wins, -1 when hand2 wins and 0 on a tie. A higher type wins
	 * outright before any tie-break.
	 */
	public final int compareHands(MaubinhHand hand2) {
		int result = 0;
		int type1 = this.handType();
		int type2 = hand2.handType();
		if (type1 > type2)
			return 1;
		if (type1 == type2) {
			switch (type1) {
			case 4:
			case 8:		
				{
					Card last1 = this.get(this.size() - 1);
					Card last2 = hand2.get(hand2.size() - 1);
					// A-2-3-4-5 sorts as 2,3,4,5,A, so it ranks by its second-highest card, its 5.
					if (last1.rank == 1 && this.get(0).rank == 2)
						last1 = this.get(this.size() - 2);
					if (last2.rank == 1 && hand2.get(0).rank == 2)
						last2 = hand2.get(hand2.size() - 2);
					// compareRank(last2, last1) is 1 when hand2's top card is lower: a 6-high
					// straight against a wheel (top 5) gives 1.
					result = compareRank(last2, last1);
				}
				break;
			case 6:
			case 3:
				{
					// Trips and full houses break ties only on the rank held three times.
					int n1 = this.findThreeOfKind();
					int n2 = hand2.findThreeOfKind();
					if (n1 > n2)
						result = 1;
					else if (n1 == n2)
						result = 0;
					else
						result = -1;
				}					
				break;
			case 7:
				{
					int n1 = this.findFourOfKind();
					int n2 = hand2.findFourOfKind();
					if (n1 > n2)
						result = 1;
					else if (n1 == n2)
						result = 0;
					else
						result = -1;
				}
				break;
			case 2:
			case 1:
				{
					int[] counts1 = this.countRanks();
					int[] counts2 = hand2.countRanks();	
					result = 0;
					// Scans from ace down, and the first rank paired in one hand but not the other
					// decides. If all pairs match, the singles are compared the same way.
					for (int i = 14; i > 1; i--) {
						if (counts1[i] == 2 && counts2[i] < 2) {
							result = 1;
							break;
						}
						if (counts1[i] < 2 && counts2[i] == 2){			
							result = -1;
							break;
						}
					}
					if (result != 0)
						break;
					for (int i = 14; i > 1; i--) {
						if (counts1[i] == 1 && counts2[i] <= 0) {
							result = 1;
							break;
						}
						if (counts1[i] <= 0 && counts2[i] == 1) {
							result = -1;
							break;
						}
					}
				}
				break;			 			
			default:
				{
					int[] counts1 = this.countRanks();
					int[] counts2 = hand2.countRanks();
					// High-card hands, and flushes, which share this branch, compare singles from
					// ace down; the first rank held by only one hand decides.
					for (int i = 14; i > 1; i--) {
						if (counts1[i] == 1 && counts2[i] <= 0) {
							result = 1;
							break;
						}
						if (counts1[i] <= 0 && counts2[i] == 1) {
							result = -1;
							break;
						}
					}
				}
				break;
			}
		} else {
			result = -1;
		}
		return result;
	}
	
	/**
	 * Returns a value chosen by the hand type and the caller's type. Four of a kind gives 8 for
	 * type 2 and 16 for type 1, and every unlisted pair gives 1.
	 */
	public final int responseFor(int type) {
		int handType = this.handType();
		if (handType == 3 && type == 0) {
			return 6;
		}
		if (handType == 6 && type == 1) {
			return 4;
		}
		if (handType == 7 && type == 2) {
			return 8;
		}
		if (handType == 7 && type == 1) {
			return 16;
		}		
		if (handType == 8 && type == 2) {
			return 10;
		}
		if (handType == 8 && type == 1) {
			return 20;
		}
		return 1;
	}

	@Override
	public final void insertSorted(Card card) {
		for (int i = 0; i < size(); i++) {
			// Inserts before the first card of equal or higher rank value, keeping ascending order
			// with aces last; adding a 5 to 2,5,A puts it at index 1.
			if (compareRank(this.get(i), card) <= 0) {
				this.add(i, card);
				return;
			}
		}
		this.add(card);
	}
}
