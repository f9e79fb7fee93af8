/*
 * Base settings for a table, extended by TableOptions and ScoreTableSettings. The table type is
 * fixed at construction and sets the starting cards per hand.
 */
package archer.client.match;

import archer.client.utils.TableType;

public class TableSettings {
	
	private String title;
	private int playerCount;			
	/**
	 * Starts at 1000 until setTableLimit changes it.
	 */
	private int tableLimit = 1000;
	private TableType tableType;
	private byte cardsPerHand;
	
	public TableSettings(TableType tableType){
		this.tableType = tableType; 
		// TABLE4 gives 4 and TABLE6 gives 6; any other type, or null, leaves cardsPerHand at 0
		// until setCardsPerHand is called.
		if(tableType == TableType.TABLE4)
			this.cardsPerHand = 4;
		else if(tableType == TableType.TABLE6)
			this.cardsPerHand = 6;
	}	
	
	
	public final int getTableLimit() {
		return tableLimit;
	}

	public final void setTableLimit(int tableLimit) {
		this.tableLimit = tableLimit;
	}

	public final byte getCardsPerHand() {
		return this.cardsPerHand;
	}

	public final void setCardsPerHand(byte cardsPerHand) {
		this.cardsPerHand = cardsPerHand;
	}

	public final String getTitle() {
		return title;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	
	public final TableType getTableType() {
		return tableType;
	}	
	
	public final int getPlayerCount() {
		return playerCount;
	}
	public final void setPlayerCount(int playerCount) {
		this.playerCount = playerCount;
	}
		
}
