/*
 * Checks MaubinhHand's chi ranking and CardGroups' checks on a thirteen-card arrangement of front,
 * middle and back chi, plus the payout and response tables. Hands come from rank, suit pairs;
 * compareHands gives 1, 0 or -1.
 */
package archer.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MauBinhTest {

	private static MaubinhHand chi(int... rankSuit) {
		MaubinhHand hand = new MaubinhHand();
		for (int i = 0; i < rankSuit.length; i += 2)
			hand.insertSorted(new Card((byte) rankSuit[i], (byte) rankSuit[i + 1]));
		return hand;
	}

	/** Cards 0-2 are the front chi, 3-7 the middle, 8-12 the back, in the order given. */
	private static CardGroups arrangement(int... rankSuit) {
		CardGroups groups = new CardGroups();
		for (int i = 0; i < rankSuit.length; i += 2)
			groups.add(new Card((byte) rankSuit[i], (byte) rankSuit[i + 1]));
		return groups;
	}

	@Test
	public void chiComparison() {
		// Pair of kings over pair of queens with the other cards equal.
		assertEquals(1, chi(13, 0, 13, 1, 4, 2, 7, 3, 9, 0).compareHands(chi(12, 0, 12, 1, 4, 0, 7, 1, 9, 2)));
		// ace-high straight beats the wheel, which ranks by its five
		assertEquals(1, chi(10, 0, 11, 1, 12, 2, 13, 3, 1, 0).compareHands(chi(1, 1, 2, 2, 3, 3, 4, 0, 5, 1)));
		// The wheel tops out at five, so 2 to 6 beats it.
		assertEquals(-1, chi(1, 1, 2, 2, 3, 3, 4, 0, 5, 1).compareHands(chi(2, 0, 3, 1, 4, 2, 5, 3, 6, 0)));
		assertEquals(-1, chi(1, 0, 1, 1, 9, 2).compareHands(chi(3, 0, 3, 1, 3, 2)));
		// Both are full houses of eights; the pairs differ, 2s against kings, yet the result is 0,
		// so only the triple counts.
		assertEquals(0, chi(8, 0, 8, 1, 8, 2, 2, 0, 2, 1).compareHands(chi(8, 3, 8, 0, 8, 1, 13, 0, 13, 1)));
	}

	@Test
	public void foulAndPayouts() {
		// Front 2-2-9 is a pair, middle 5-5-J-J-4 two pair, back five cards of suit 3 a flush, so
		// the chi rise from front to back and hasWinningGroup is false.
		CardGroups fine = arrangement(2, 0, 2, 1, 9, 2,
				5, 0, 5, 1, 11, 2, 11, 3, 4, 0,
				3, 3, 6, 3, 8, 3, 10, 3, 12, 3);
		assertFalse(fine.hasWinningGroup());
		// Group 2 is the back chi; 5 is the flush type.
		assertEquals(5, fine.getGroup(2).handType());

		// trips in front beat the pair in the middle
		CardGroups foul = arrangement(7, 0, 7, 1, 7, 2,
				13, 0, 13, 1, 4, 2, 5, 3, 9, 0,
				3, 3, 6, 3, 8, 3, 10, 3, 12, 3);
		assertTrue(foul.hasWinningGroup());

		assertEquals(18, CardGroups.getPayout(1));
		assertEquals(39, CardGroups.getPayout(5));
		assertEquals(78, CardGroups.getPayout(6));
		assertEquals(0, CardGroups.getPayout(7));
		assertEquals(6, chi(7, 0, 7, 1, 7, 2).responseFor(0));
		assertEquals(8, chi(9, 0, 9, 1, 9, 2, 9, 3, 2, 0).responseFor(2));
		// The same straight flush gives 20 for argument 1 and 1 for argument 0, so the response
		// depends on the argument as well as the hand.
		assertEquals(20, chi(5, 1, 6, 1, 7, 1, 8, 1, 9, 1).responseFor(1));
		assertEquals(1, chi(5, 1, 6, 1, 7, 1, 8, 1, 9, 1).responseFor(0));
	}
}
