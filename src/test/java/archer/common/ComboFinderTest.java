/*
 * Builds one nine-card hand, has ComboFinder split it into melds, and checks the leftover score,
 * each card's group number and the rule that a card marked pending must end up inside a meld.
 */
package archer.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ComboFinderTest {

	private static ComboFinder hand() {
		ComboFinder hand = new ComboFinder();
		// Rank, suit pairs; sorted by rank the hand reads 2 3 4 5 7 7 7 9 K, so index 4 is a seven
		// and index 8 the king.
		int[] rankSuit = { 3, 0, 4, 0, 5, 0, 7, 1, 7, 2, 7, 3, 13, 0, 2, 1, 9, 2 };
		for (int i = 0; i < rankSuit.length; i += 2)
			hand.insertSorted(new Card((byte) rankSuit[i], (byte) rankSuit[i + 1]));
		return hand;
	}

	@Test
	public void meldSplitAndLeftoverPoints() {
		ComboFinder hand = hand();
		hand.findBestSplit();
		// 3-4-5 of one suit and three sevens are melded; 2 + 9 + K are left
		assertEquals(24, hand.bestTotal);
		StringBuilder groups = new StringBuilder();
		for (Card c : hand)
			groups.append(c.rank).append(':').append(c.group).append(' ');
		// Group 0 marks the unmelded 2, 9 and K; the run is group 1 and the sevens group 2.
		assertEquals("2:0 3:1 4:1 5:1 7:2 7:2 7:2 9:0 13:0", groups.toString().trim());
		assertTrue(hand.anyAssigned());
		assertFalse(hand.allAssigned());
	}

	@Test
	public void takenCardMustSitInAMeld() {
		ComboFinder hand = hand();
		hand.get(4).pending = 1; // a seven
		assertTrue(hand.hasValidSplit());

		hand = hand();
		hand.get(8).pending = 1; // the king
		// The king joins no run or set in this hand, so no split can put it in a meld.
		assertFalse(hand.hasValidSplit());
	}
}
