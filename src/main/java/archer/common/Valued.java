/*
 * Exposes a single byte value for implementing types.
 */
package archer.common;

public interface Valued {
	public byte getValue();
}
