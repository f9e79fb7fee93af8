package archer.client.match;

import archer.client.utils.TableType;

public final class ScoreTableSettings extends TableSettings{				
		
	// The Chan options: the settings dialog's four odds are the four scores, its violation lock the
	// shuffled flag and its cut-multiple permission the active flag; -99 carries them both ways.
	private int firstScore,secondScore,thirdScore,fourthScore;	
	
	private boolean shuffled;
	private boolean active = true;
	
	public ScoreTableSettings(TableType tableType){
		super(tableType);		
	}

	public final boolean isShuffled() {
		return shuffled;
	}

	public final void setShuffled(boolean shuffled) {
		this.shuffled = shuffled;
	}

	public final boolean isActive() {
		return active;
	}

	public final void setActive(boolean active) {
		this.active = active;
	}

	public final byte getFirstScore() {
		return (byte)firstScore;
	}

	public final void setFirstScore(int firstScore) {
		this.firstScore = firstScore;
	}

	public final byte getSecondScore() {
		return (byte)secondScore;
	}

	public final void setSecondScore(int secondScore) {
		this.secondScore = secondScore;
	}

	public final byte getThirdScore() {
		return (byte)thirdScore;
	}

	public final void setThirdScore(int thirdScore) {
		this.thirdScore = thirdScore;
	}

	public final byte getFourthScore() {
		return (byte)fourthScore;
	}

	public final void setFourthScore(int fourthScore) {
		this.fourthScore = fourthScore;
	}
	
	/** The most bets a player may make at the table, as the settings dialog sets it. */
	private int maxTurn;
	/** The limit before the dialog's last change. */
	private int previousMaxTurn;

	public final int getMaxTurn() {
		return maxTurn;
	}

	public final void setMaxTurn(int maxTurn) {
		this.maxTurn = maxTurn;
	}

	public final void setPreviousMaxTurn(int previousMaxTurn) {
		this.previousMaxTurn = previousMaxTurn;
	}

}
