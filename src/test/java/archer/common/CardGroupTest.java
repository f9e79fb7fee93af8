/*
 * Checks CardGroup's combo classification, beating rules, suggestion search, and penalty and
 * special-hand counting on small hands built from rank and suit pairs.
 */
package archer.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CardGroupTest {

	/** Rank, suit pairs; rank 1 is the ace, suit 0 spades to 3 hearts. */
	private static CardGroup cards(int... rankSuit) {
		CardGroup g = new CardGroup();
		for (int i = 0; i < rankSuit.length; i += 2)
			g.addCard(new Card((byte) rankSuit[i], (byte) rankSuit[i + 1]));
		return g;
	}

	/**
	 * Renders each card as rank/suit, joined by spaces in the group's own iteration order, such as
	 * "7/0 7/1".
	 */
	private static String codes(CardGroup g) {
		StringBuilder sb = new StringBuilder();
		for (Card c : g)
			sb.append(c.rank).append('/').append(c.suit).append(' ');
		return sb.toString().trim();
	}

	@Test
	public void comboTypes() {
		assertEquals(CardGroup.SINGLE, cards(2, 3).getComboType());
		assertEquals(CardGroup.PAIR, cards(9, 0, 9, 3).getComboType());
		assertEquals(CardGroup.TRIPLE, cards(5, 0, 5, 1, 5, 2).getComboType());
		// Queen, ace, king counts as a straight even though the cards are given out of order.
		assertEquals(CardGroup.STRAIGHT, cards(12, 0, 1, 2, 13, 1).getComboType());
		// a two never sits in a straight, and the ace does not wrap round
		assertEquals(CardGroup.NONE, cards(13, 0, 1, 2, 2, 1).getComboType());
		assertEquals(CardGroup.NONE, cards(1, 0, 2, 2, 3, 1).getComboType());
		assertTrue(cards(7, 0, 7, 1, 7, 2, 7, 3).isFourOfAKind());
		assertTrue(cards(3, 0, 3, 1, 4, 0, 4, 2, 5, 1, 5, 3).isThreePairSequence());
		assertTrue(cards(3, 0, 3, 1, 4, 0, 4, 2, 5, 1, 5, 3, 6, 0, 6, 1).isFourPairSequence());
		// Pairs of three, five and six: the gap at four breaks the sequence.
		assertEquals(CardGroup.NONE, cards(3, 0, 3, 1, 5, 0, 5, 2, 6, 1, 6, 3).getComboType());
		assertEquals(CardGroup.NONE, cards(4, 0, 9, 1).getComboType());
	}

	@Test
	public void beatingAndChopping() {
		// same type and size: rank first, two above the ace, then suit
		assertTrue(cards(2, 0).canBeat(cards(1, 3)));
		// Equal rank falls to suit, and hearts (3) ranks above suit 2.
		assertTrue(cards(6, 3).canBeat(cards(6, 2)));
		assertFalse(cards(6, 2).canBeat(cards(6, 3)));
		// A three-card straight cannot beat a four-card one, whatever the ranks.
		assertFalse(cards(8, 0, 9, 0, 10, 0).canBeat(cards(3, 0, 4, 0, 5, 0, 6, 0)));
		assertFalse(cards(10, 0, 10, 1).canBeat(cards(4, 0)));
		// bombs chop twos
		CardGroup threePairs = cards(3, 0, 3, 1, 4, 0, 4, 2, 5, 1, 5, 3);
		CardGroup four = cards(7, 0, 7, 1, 7, 2, 7, 3);
		assertTrue(threePairs.canBeat(cards(2, 3)));
		// Three pairs chop a single two only; a pair of twos needs four of a kind.
		assertFalse(threePairs.canBeat(cards(2, 0, 2, 3)));
		assertTrue(four.canBeat(cards(2, 0, 2, 3)));
		assertTrue(four.canBeat(threePairs));
		assertFalse(four.canBeat(cards(9, 0)));
		// Four pairs in sequence rank above four of a kind.
		assertTrue(cards(8, 0, 8, 1, 9, 0, 9, 1, 10, 0, 10, 1, 11, 0, 11, 1).canBeat(four));

		// suggestions step up through what beats the table, bombs once nothing else does
		CardGroup hand = cards(4, 0, 6, 1, 6, 3, 9, 2, 7, 0, 7, 1, 7, 2, 7, 3);
		CardGroup first = hand.findBeating(cards(6, 2));
		assertEquals("6/3", codes(first));
		// Passing the last suggestion back gives the next higher single, 7/0, ahead of 9/2.
		assertEquals("7/0", codes(hand.findBeating(first)));
		// No single beats the two of hearts, so the bomb is offered.
		assertEquals("7/0 7/1 7/2 7/3", codes(hand.findBeating(cards(2, 3))));
		// Nothing beats three twos, so an empty group comes back.
		assertEquals(0, hand.findBeating(cards(2, 0, 2, 1, 2, 2)).size());
		// The hand is left whole and iterates in rank then suit order, not in the order the cards
		// were added.
		assertEquals("4/0 6/1 6/3 7/0 7/1 7/2 7/3 9/2", codes(hand));
	}

	@Test
	public void penaltiesAndSpecialHands() {
		// black two 1, red two 2, four of a kind 4, three pairs in sequence 3
		assertEquals(3, cards(2, 1, 2, 3, 5, 0).countPenaltyCards());
		assertEquals(4, cards(9, 0, 9, 1, 9, 2, 9, 3).countPenaltyCards());
		assertEquals(3, cards(3, 0, 3, 1, 4, 0, 4, 2, 5, 1, 5, 3, 11, 0).countPenaltyCards());
		assertEquals(0, cards(1, 3, 13, 0, 13, 1).countPenaltyCards());

		assertTrue(cards(2, 0, 2, 1, 2, 2, 2, 3, 5, 0).hasSpecialHand());
		// Thirteen cards: a run of every rank from three to ace, plus a second ace.
		assertTrue(cards(3, 0, 4, 0, 5, 1, 6, 0, 7, 0, 8, 2, 9, 0, 10, 0, 11, 3, 12, 0, 13, 0, 1, 0, 1, 1)
				.hasSpecialHand());
		// Six pairs and a single two.
		assertTrue(cards(3, 0, 3, 1, 6, 0, 6, 1, 8, 0, 8, 1, 10, 0, 10, 1, 12, 0, 12, 1, 1, 0, 1, 1, 2, 0)
				.hasSpecialHand());
		// Swapping one ace for a four leaves five pairs, which is not enough.
		assertFalse(cards(3, 0, 3, 1, 6, 0, 6, 1, 8, 0, 8, 1, 10, 0, 10, 1, 12, 0, 12, 1, 1, 0, 4, 1, 2, 0)
				.hasSpecialHand());
	}
}
