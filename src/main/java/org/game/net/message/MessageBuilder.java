package org.game.net.message;

/**
 * Appends the fields of an outgoing command body: byte, 4-byte int, 8-byte long (big-endian)
 * and string (as DataOutputStream.writeUTF).
 */
public interface MessageBuilder<T> {
    void writeByte(byte value);

    void writeInt(int value);

    void writeLong(long value);

    void writeString(String value);
}
