/*
 * Checks a Card's byte code both ways, that CardList2.insertSorted keeps cards in code order, that
 * findCard matches rank and suit, and the combo name and per-combo tables.
 */
package archer.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ChanCardTest {

	@Test
	public void cardEncodingAndOrder() {
		Card card = Card.fromCode((byte) 14);
		assertEquals(3, card.rank);
		assertEquals(2, card.suit);
		assertEquals(14, card.toCode());

		CardList2 tiles = new CardList2();
		// Inserted as 33, 14, 13: reading back 13, 14, 33 shows each insert lands by code, not at
		// the end.
		tiles.insertSorted(Card.fromCode((byte) 33));
		tiles.insertSorted(card);
		tiles.insertSorted(Card.fromCode((byte) 13));
		assertEquals(13, tiles.get(0).toCode());
		assertEquals(14, tiles.get(1).toCode());
		assertEquals(33, tiles.get(2).toCode());
		assertSame(card, tiles.findCard((byte) 3, (byte) 2));
		// Same rank as the card above but another suit, so the lookup misses and gives null.
		assertNull(tiles.findCard((byte) 3, (byte) 3));
	}

	@Test
	public void comboNames() {
		assertEquals("Chì", CardList2.getCardName(1));
		assertEquals("Thiên Ù", CardList2.getCardName(12));
		assertEquals("Cá Lội Sân Đình", CardList2.getCardName(19));
		assertEquals("Xuông", CardList2.getCardName(0));
		// Both tables hold one entry per combo, CARD_COUNT entries each.
		assertEquals(CardList2.CARD_COUNT, CardList2.counts.length);
		assertEquals(CardList2.CARD_COUNT, CardList2.strengths.length);
	}
}
