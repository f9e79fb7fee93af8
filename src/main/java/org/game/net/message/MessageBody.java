/*
 * Uses one growable byte array as both the write buffer and the read source. size marks how many
 * bytes are valid and position is the read cursor. Writes go through append. Reads go through
 * input, which checks bounds and advances the cursor before the value is decoded.
 */
package org.game.net.message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * A command body: writes append at the end, reads advance one cursor from the start. Ints and
 * longs are big-endian, strings are DataOutputStream.writeUTF.
 */
public class MessageBody implements MessageBuilder<Message2> {
    private byte[] data;
    /**
     * Count of valid bytes; data may be longer, and only these bytes are copied out or read.
     */
    private int size;
    private int position;

    public MessageBody() {
        data = new byte[32];
    }

    /** A received body, read from its first byte. */
    public MessageBody(byte[] bytes) {
        // The given array is kept as the buffer rather than copied, and its whole length counts as
        // written.
        data = bytes;
        size = bytes.length;
    }

    public byte[] toBytes() {
        return Arrays.copyOf(data, size);
    }

    private void append(byte[] bytes) {
        // Grows to double the capacity or to the exact need, whichever is larger: size 30 of
        // capacity 32 plus 4 bytes gives 64, and plus 100 bytes gives 130.
        if (size + bytes.length > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, size + bytes.length));
        }
        System.arraycopy(bytes, 0, data, size, bytes.length);
        size += bytes.length;
    }

    private DataInputStream input(int length) {
        // Throws before the cursor moves, so a read that fails here leaves position unchanged.
        if (position + length > size) {
            throw new IllegalStateException("read past the end of the body");
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, position, size - position));
        position += length;
        return in;
    }

    @Override
    public void writeByte(byte value) {
        append(new byte[] {value});
    }

    @Override
    public void writeInt(int value) {
        // Most significant byte first: 0x01020304 becomes 01 02 03 04.
        append(new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value});
    }

    @Override
    public void writeLong(long value) {
        writeInt((int) (value >> 32));
        writeInt((int) value);
    }

    @Override
    public void writeString(String value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            new DataOutputStream(bytes).writeUTF(value);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        append(bytes.toByteArray());
    }

    public byte readByte() {
        try {
            return input(1).readByte();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int readInt() {
        try {
            return input(4).readInt();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public long readLong() {
        try {
            return input(8).readLong();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String readString() {
        try {
            // The two-byte length is peeked and the cursor rewound so that readUTF sees its prefix
            // again; claiming 2 + length makes the bounds check cover the whole string, so a
            // length of 5 claims 7 bytes.
            int length = input(2).readUnsignedShort();
            position -= 2;
            return input(2 + length).readUTF();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean hasRemaining() {
        return position < size;
    }
}
