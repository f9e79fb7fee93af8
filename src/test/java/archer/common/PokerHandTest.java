/*
 * Checks PokerHand's category code for seven cards and the five cards bestHand keeps, listed by
 * rank in the order the hand holds them.
 */
package archer.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PokerHandTest {

	private static PokerHand hand(int... rankSuit) {
		PokerHand hand = new PokerHand();
		for (int i = 0; i < rankSuit.length; i += 2)
			hand.insertSorted(new Card((byte) rankSuit[i], (byte) rankSuit[i + 1]));
		return hand;
	}

	/**
	 * An ace prints last in these strings, after the king, so it sorts as the highest rank.
	 */
	private static String ranks(PokerHand hand) {
		StringBuilder sb = new StringBuilder();
		for (Card c : hand)
			sb.append(c.rank).append(' ');
		return sb.toString().trim();
	}

	@Test
	public void categoryAndBestFiveOfSeven() {
		PokerHand royal = hand(1, 0, 13, 0, 12, 0, 11, 0, 10, 0, 2, 1, 3, 2);
		assertEquals(8, royal.handType());
		// Code 8 is a straight flush; the two off-suit low cards are dropped.
		assertEquals("10 11 12 13 1", ranks(royal.bestHand()));

		// A-2-3-4-5: the ace plays low and must stay in the best five
		PokerHand wheel = hand(1, 1, 2, 0, 3, 2, 4, 3, 5, 1, 9, 0, 13, 2);
		assertEquals(4, wheel.handType());
		assertEquals("2 3 4 5 1", ranks(wheel.bestHand()));

		PokerHand twoTriples = hand(13, 0, 13, 1, 13, 2, 5, 0, 5, 1, 5, 2, 2, 3);
		assertEquals(6, twoTriples.handType());
		// Two triples make a full house, code 6: the kings stay whole and two of the fives serve
		// as the pair.
		assertEquals("5 5 13 13 13", ranks(twoTriples.bestHand()));

		PokerHand twoPair = hand(9, 0, 9, 1, 4, 2, 4, 3, 1, 0, 7, 1, 2, 2);
		assertEquals(2, twoPair.handType());
		// Two pair keeps the ace, the highest loose card, as the kicker.
		assertEquals("4 4 9 9 1", ranks(twoPair.bestHand()));

		// Three pairs: the kicker is the highest card outside the two pairs kept, a 5 of the third pair
		PokerHand threePairs = hand(13, 0, 13, 1, 9, 2, 9, 3, 5, 0, 5, 1, 2, 2);
		assertEquals(2, threePairs.handType());
		assertEquals("5 9 9 13 13", ranks(threePairs.bestHand()));

		// Five cards of suit 3 among seven give 5, a flush; with mixed suits and no pair or
		// straight the code drops to 0.
		assertEquals(5, hand(2, 3, 6, 3, 9, 3, 11, 3, 13, 3, 4, 0, 8, 1).handType());
		assertEquals(0, hand(2, 3, 6, 0, 9, 1, 11, 3, 13, 2, 4, 0, 8, 1).handType());
	}
}
