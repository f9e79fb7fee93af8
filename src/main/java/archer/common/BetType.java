package archer.common;

/**
 * The kinds of Lode bet. The ordinal is what goes on the wire and indexes the server's limits, so
 * the order is fixed; toString is the name shown, getRate what one unit wins.
 */
public enum BetType {
	Lo("Lô", 80f),
	De("Đề", 70f),
	DeDau("Đề đầu", 8f),
	DeCuoi("Đề cuối", 8f),
	Lo3Cang("Lô 3 càng", 400f),
	De3Cang("Đề 3 càng", 600f),
	Xien2("Lô xiên 2", 10f),
	Xien3("Lô xiên 3", 40f),
	Xien4("Lô xiên 4", 100f);

	private final String name;
	private final float rate;

	private BetType(String name, float rate) {
		this.name = name;
		this.rate = rate;
	}

	public float getRate() {
		return rate;
	}

	@Override
	public String toString() {
		return name;
	}
}
