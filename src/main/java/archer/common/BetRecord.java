package archer.common;

/**
 * One Lode bet as the statistics list it: the kind, who placed it and when, the amount, the
 * numbers, and for own and top bets whether it is settled and what it won.
 */
public class BetRecord {
	private final BetType betType;
	private final String playerName;
	private final long time;
	private final int betAmount;
	private final String[] numbers;
	private final boolean settled;
	private final int winAmount;

	public BetRecord(BetType betType, String playerName, long time, int betAmount, String[] numbers) {
		this(betType, playerName, time, betAmount, numbers, false, 0);
	}

	public BetRecord(BetType betType, String playerName, long time, int betAmount, String[] numbers, int winAmount) {
		this(betType, playerName, time, betAmount, numbers, true, winAmount);
	}

	public BetRecord(BetType betType, long time, int betAmount, String[] numbers, boolean settled, int winAmount) {
		this(betType, null, time, betAmount, numbers, settled, winAmount);
	}

	private BetRecord(BetType betType, String playerName, long time, int betAmount, String[] numbers,
			boolean settled, int winAmount) {
		this.betType = betType;
		this.playerName = playerName;
		this.time = time;
		this.betAmount = betAmount;
		this.numbers = numbers;
		this.settled = settled;
		this.winAmount = winAmount;
	}

	public BetType getBetType() {
		return betType;
	}

	public String getPlayerName() {
		return playerName;
	}

	public long getTime() {
		return time;
	}

	public int getBetAmount() {
		return betAmount;
	}

	public String[] getNumbers() {
		return numbers;
	}

	public boolean isSettled() {
		return settled;
	}

	public int getWinAmount() {
		return winAmount;
	}
}
