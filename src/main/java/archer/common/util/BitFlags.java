/*
 * Decodes a 64-bit flag word from a Valued source in a variable-length byte format and answers
 * whether bit 0 or bit 1 is set; readFrom must run before the flag queries, which read bits as it
 * stands.
 */
package archer.common.util;

import archer.common.Valued;

public final class BitFlags {
    
    public static int FLAG_ZERO = 0;

    public static int FLAG_ONE = 1;

    public long bits;

    public BitFlags() {
        
    }
    
    private boolean isBitSet(int bit) {
        return (this.bits & 1L << bit) == 1L << bit;
    }
    
    // Reads a variable-length value: 7 bits per byte, high bit marks a following byte.
    public final void readFrom(Valued source) {
        this.bits = 0L;
        int maxBytes = 10;

        // Ten bytes carry 70 bits, enough for a long; e.g. bytes 0x81 then 0x01 give 1 | 1 << 7 =
        // 129, which sets bit 0 and clears bit 1.
        for (int index = 0; index < maxBytes; ++index) {
            byte value;
            this.bits |= ((long) (value = source.getValue()) & 127L) << index * 7;
            if ((value & 128) != 128) {
                break;
            }
        }
    }
    
    public final boolean isFlagOne() {
        return isBitSet(FLAG_ONE);
    }
    
    public final boolean isFlagZero() {
        return isBitSet(FLAG_ZERO);
    }
}
