/*
 * Round-trips a LotteResult through toStringObject and toObjectImpl, checking that each set field
 * survives, that unset prize tiers come back null, and how isCompleted reacts.
 */
package archer.common.lotte;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import org.junit.Test;

public class LotteResultTest {

	@Test
	public void jsonBothWays() {
		LotteResult result = new LotteResult();
		result.setDate(new Date(1700000000000L));
		result.setCity(3);
		result.setSpecialPrize("12345");
		result.setFirstPrize("67890");
		result.setSecondPrizes("11111", "22222");
		result.setEighthPrizes("07", "42", "99", "13");

		// Each getter below compares one field across the round trip.
		ILotteResult back = LotteResult.toObjectImpl(result.toStringObject());
		assertEquals(result.getDate(), back.getDate());
		assertEquals(3, back.getCityId());
		assertEquals("12345", back.getSpecialPrize());
		assertEquals("67890", back.getFirstPrize());
		assertArrayEquals(new String[] { "11111", "22222" }, back.getSecondPrizes());
		assertArrayEquals(new String[] { "07", "42", "99", "13" }, back.getEighthPrizes());
		// Third prizes were never set, so they come back null rather than an empty array.
		assertNull(back.getThirdPrizes());
		assertTrue(back.isCompleted());

		assertNull(LotteResult.toObjectImpl(""));
		result.setSpecialPrize("1234");
		// A four-digit special prize makes the result incomplete, while the unset tiers above did
		// not.
		assertFalse(LotteResult.toObjectImpl(result.toStringObject()).isCompleted());
	}
}
