/*
 * Pairs a byte code with a label; getCode widens the byte to int, keeping its sign.
 */
package archer.common;

public final class CodeEntry {

	private byte code;
	private String label;

	public CodeEntry(byte code, String label) {
		this.code = code;
		this.label = label;
	}

	public final int getCode() { return this.code; }
	public final String getLabel() { return label; }
}
