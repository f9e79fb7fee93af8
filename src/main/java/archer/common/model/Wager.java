/*
 * Carries a bet's stake, line count and float odds through getters and setters; the two-argument
 * constructor sets odds and lines, leaving stake at 0 until setStake is called.
 */
package archer.common.model;

public final class Wager {
    protected int stake, lines;

    public final int getStake() {
		return stake;
	}

	public final void setStake(int stake) {
		this.stake = stake;
	}

	public final int getLines() {
		return lines;
	}

	public final void setLines(int lines) {
		this.lines = lines;
	}

	private float odds;

    public final float getOdds() {
		return odds;
	}

	public final void setOdds(float odds) {
		this.odds = odds;
	}

	public Wager(float odds, int lines) {
		this.odds = odds;
		this.lines = lines;
	}

	public Wager() {

	}
}
