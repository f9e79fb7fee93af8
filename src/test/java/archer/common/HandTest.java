/*
 * Checks how Hand sorts hands of two to five cards into special kinds or a point total, and how
 * compare orders them: special kinds first, then points.
 */
package archer.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HandTest {
	/**
	 * Suits cycle 0 to 3 by position, so no two cards of a short hand are the same card.
	 */
	private static Hand hand(int... ranks) {
		Hand hand = new Hand();
		for (int i = 0; i < ranks.length; i++) {
			hand.add(new Card((byte) ranks[i], (byte) (i % 4)));
		}
		return hand;
	}

	@Test
	public void kindsAndPoints() {
		assertEquals(Hand.TWO_ACES, hand(1, 1).getKind());
		assertEquals(Hand.BLACKJACK, hand(1, 12).getKind());
		assertEquals(Hand.FIVE_CARDS, hand(2, 3, 4, 5, 6).getKind());
		assertEquals(Hand.BUST, hand(10, 9, 5).getKind());
		assertEquals(Hand.UNDER_AGE, hand(10, 5).getKind());
		// Ace with 9 makes 20, so the ace counts 11 in this two-card hand; below, 1+3+4 gives 17
		// with the ace counting 10, and an ordinary hand's kind is its point total.
		assertEquals(20, hand(1, 9).getPoints());
		assertEquals(17, hand(1, 3, 4).getKind());
	}

	@Test
	public void compareRanksTheKindsThenThePoints() {
		assertTrue(hand(1, 1).compare(hand(1, 13)) > 0);
		assertTrue(hand(1, 13).compare(hand(2, 3, 4, 5, 6)) > 0);
		assertTrue(hand(2, 3, 4, 5, 6).compare(hand(10, 10, 1)) > 0);
		assertTrue(hand(10, 7).compare(hand(10, 8)) < 0);
		// 15 is under age yet still beats a bust, and two busts tie whatever their totals.
		assertTrue(hand(10, 5).compare(hand(10, 9, 5)) > 0);
		assertEquals(0, hand(10, 9, 5).compare(hand(10, 10, 3)));
		assertEquals(0, hand(10, 9).compare(hand(9, 10)));
	}
}
