/*
 * Checks SumHand's point total and beats, which compares totals and, on a tie, the best card by
 * suit weight.
 */
package archer.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SumHandTest {

	private static SumHand hand(int... rankSuit) {
		SumHand hand = new SumHand();
		for (int i = 0; i < rankSuit.length; i += 2)
			hand.add(new Card((byte) rankSuit[i], (byte) rankSuit[i + 1]));
		return hand;
	}

	@Test
	public void pointsAndTies() {
		// Totals keep the last digit: 23 scores 3 and 11 scores 1, but 20 scores 10, so a sum
		// ending in 0 is the top score, not zero.
		assertEquals(3, hand(9, 0, 8, 1, 6, 2).totalPoints());
		assertEquals(10, hand(4, 0, 7, 1, 9, 2).totalPoints());
		assertEquals(1, hand(1, 0, 2, 0, 8, 3).totalPoints());

		SumHand nine = hand(2, 0, 3, 0, 4, 0);
		SumHand seven = hand(1, 2, 2, 3, 4, 1);
		// 2+3+4 = 9 against 1+2+4 = 7; beats is strict, so the reverse is false.
		assertTrue(nine.beats(seven));
		assertFalse(seven.beats(nine));

		// both are 10; the best card decides by suit weight: suit 1 over suit 2
		SumHand suitOne = hand(2, 1, 3, 0, 5, 0);
		SumHand suitTwo = hand(9, 2, 4, 3, 7, 0);
		assertTrue(suitOne.beats(suitTwo));
		assertFalse(suitTwo.beats(suitOne));
	}
}
