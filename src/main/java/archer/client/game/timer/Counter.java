package archer.client.game.timer;

/**
 * A number that the countdown moves step by step: the win still to pay (counting down) or the
 * credits shown (counting up), with the text that shows it.
 */
public final class Counter {
	public int remaining;
	private final int sign;
	org.anddev.andengine.d.f.a_2 text;

	Counter(int sign) {
		this.sign = sign;
	}

	public void set(int value) {
		remaining = value;
		if (text != null)
			text.a(String.valueOf(value));
	}

	public void step(int amount) {
		set(remaining + sign * amount);
	}
}
