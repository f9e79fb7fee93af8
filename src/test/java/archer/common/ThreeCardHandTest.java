/*
 * Checks ThreeCardHand.getHandRank, 3 for trips, 2 for a straight, 1 for a pair and 0 otherwise,
 * and its baccarat points.
 */
package archer.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ThreeCardHandTest {

	/**
	 * Suits follow position, so the three cards are never the same card.
	 */
	private static ThreeCardHand hand(int... ranks) {
		ThreeCardHand hand = new ThreeCardHand();
		for (int i = 0; i < ranks.length; i++)
			hand.insertSorted(new Card((byte) ranks[i], (byte) i));
		return hand;
	}

	@Test
	public void liengRank() {
		assertEquals(3, hand(5, 5, 5).getHandRank());
		assertEquals(2, hand(6, 4, 5).getHandRank());
		// Q-K-A and A-2-3 both rank as straights, the ace playing at either end.
		assertEquals(2, hand(12, 1, 13).getHandRank());
		assertEquals(2, hand(3, 1, 2).getHandRank());
		assertEquals(1, hand(11, 13, 11).getHandRank());
		ThreeCardHand plain = hand(7, 13, 5);
		assertEquals(0, plain.getHandRank());
		assertEquals(2, plain.getBaccaratPoints());
	}
}
