package archer.client.utils;

/**
 * Table sizes: the number of seats, sent as a byte.
 */
public enum TableType {
	TABLE2((byte) 2), TABLE4((byte) 4), TABLE6((byte) 6);

	private final byte code;

	TableType(byte code) {
		this.code = code;
	}

	public byte getCode() {
		return code;
	}
}
