/*
 * Pairs a label with an int value; the no-argument constructor sets enabled, while the
 * two-argument one leaves it false.
 */
package archer.common.model;

public final class Option {

    private boolean enabled;
    private String label;
    private int value;

    public Option() {
        enabled = true;
    }

	public Option(String text, int no) {
		label = text;
		value = no;
	}

	public final String getLabel() {
		return label;
	}

	public final int getValue() {
		return value;
	}
}
