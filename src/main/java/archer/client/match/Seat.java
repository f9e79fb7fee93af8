/*
 * Per-seat record that both seat comparators sort on by state and then by order. Status starts at
 * -1 and both flags at false; the no-argument constructor leaves id, order and state at zero.
 */
package archer.client.match;

public final class Seat {
	
	/**
	 * Fixed after construction, since no setter exists.
	 */
	private int id;
	private int order;
	private int state;
	private byte status = -1;
	private boolean ready;
	private boolean folded = false;	
	
	public Seat(int id,int order,int state){
		this.id = id;
		this.order = order;
		this.state = state;
	}
	
	public Seat(){ }
	
	public final int getId() {
		return id;
	}	
	public final int getOrder() {
		return order;
	}
	public final void setOrder(int order) {
		this.order = order;
	}
	public final int getState() {
		return state;
	}
	public final void setState(int state) {
		this.state = state;
	}

	public final byte getStatus() {
		return status;
	}
	public final void setStatus(byte status) {
		this.status = status;
	}
	public final boolean isReady() {
		return ready;
	}
	public final void setReady(boolean ready) {
		this.ready = ready;
	}
	public final boolean isFolded() {
		return folded;
	}
	public final void setFolded(boolean folded) {
		this.folded = folded;
	}
	
}
