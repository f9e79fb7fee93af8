/*
 * Checks that MessageBody reads back, in write order, what it writes, and pins the byte layout of
 * an int and a string.
 */
package org.game.net.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MessageBodyTest {

    @Test
    public void readsBackEveryTypeInOrderFromTheWrittenBytes() {
        MessageBody out = new MessageBody();
        out.writeByte((byte) -7);
        out.writeInt(-123456789);
        out.writeLong(1234567890123L);
        // Non-ASCII text checks that the string encoding survives the round trip.
        out.writeString("Ti\u1ebfn l\u00ean");
        out.writeString("");

        MessageBody in = new MessageBody(out.toBytes());
        assertEquals(-7, in.readByte());
        assertEquals(-123456789, in.readInt());
        assertEquals(1234567890123L, in.readLong());
        assertEquals("Ti\u1ebfn l\u00ean", in.readString());
        // The empty string still takes bytes for its length, so data remains before it is read.
        assertTrue(in.hasRemaining());
        assertEquals("", in.readString());
        assertFalse(in.hasRemaining());
    }

    @Test
    public void intsAreBigEndianAndStringsWriteUtf() {
        MessageBody out = new MessageBody();
        out.writeInt(0x01020304);
        out.writeString("ab");
        // The int goes high byte first; the string is a two-byte length, 0 2, then its bytes.
        byte[] expected = {1, 2, 3, 4, 0, 2, 'a', 'b'};
        org.junit.Assert.assertArrayEquals(expected, out.toBytes());
    }
}
