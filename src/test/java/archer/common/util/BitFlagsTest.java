/*
 * Checks that BitFlags.readFrom decodes a base-128 varint from a Valued byte source into bits, and
 * what its two flag getters report.
 */
package archer.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import archer.common.Valued;
import java.util.Arrays;
import java.util.Iterator;
import org.junit.Test;

public class BitFlagsTest {

	private static Valued bytes(int... values) {
		Iterator<Integer> it = Arrays.stream(values).boxed().iterator();
		// Each call hands out the next value; the int cast unboxes before narrowing to byte.
		return () -> (byte) (int) it.next();
	}

	@Test
	public void readsVarint() {
		BitFlags flags = new BitFlags();
		flags.readFrom(bytes(0x96, 0x01, 0x7f));
		// 0x96 gives low bits 0x16 = 22 and a continuation bit; 0x01 adds 1 × 128, making 150, and
		// has no continuation bit, so 0x7f is not folded in.
		assertEquals(150, flags.bits);
		// 150 is binary 10010110: bit 0 clear, bit 1 set.
		assertTrue(flags.isFlagOne());
		assertFalse(flags.isFlagZero());

		flags.readFrom(bytes(0x03));
		assertEquals(3, flags.bits);
		assertTrue(flags.isFlagZero());
	}
}
