/*
 * Ticket built around a Wager. The wager is either passed in with a code and note, or created from
 * an int, a float and a label. Equality looks only at the wager.
 */
package archer.client.match;

import archer.common.model.Wager;

public final class Ticket {
	
	private String label = null;
	private Wager counter;
	private String code;	
	private String note;
	
	/**
	 * Construct ticket by combo object
	 * @param code
	 * @param note
	 * @param counter
	 */
	public Ticket(String code,String note,Wager counter){
		this.code = code;
		this.note = note;		
		this.counter = counter;
	}
	/**
	 * Construct ticket by ticket information
	 * @param countValue
	 * @param cardCount
	 * @param label
	 */
	public Ticket(int countValue,float cardCount,String label){		
		this.counter = new Wager(cardCount,countValue);
		this.label = label;
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Reads through to the wager's stake, so this and setCountValue need a non-null wager.
	 */
	public final int getCountValue() {
		return counter.getStake();
	}

	public final void setCountValue(int countValue) {
		this.counter.setStake(countValue);
	}

	public final Wager getCounter() {
		return counter;
	}	
	
	@Override
	public final boolean equals(Object o) {
		// A non-Ticket argument throws ClassCastException here, and a null argument throws
		// NullPointerException below. Stake, lines and odds must all match, while code, note and
		// label play no part.
		Ticket ticket = (Ticket)o;
		return this.counter.getStake() == ticket.counter.getStake() && this.counter.getLines() == ticket.counter.getLines() && 
					this.counter.getOdds() == ticket.counter.getOdds();
	}
	
}
