package archer.common;

public class SeatInfo {

	private String name;
	private int count;
	private byte rank;
	private boolean active;

	/**
	 * Leaves name null, count and rank 0, and active false. Only active can change after
	 * construction.
	 */
	public SeatInfo() {}

	public SeatInfo(String name, int count, byte rank, boolean active) {
		this.name   = name;
		this.count  = count;
		this.rank   = rank;
		this.active = active;
	}

	public final String getName() { return name; }
	public final int getCount() { return this.count; }
	public final byte getRank() { return this.rank; }
	public final boolean isActive() { return active; }
	public final void setActive(boolean active) { this.active = active; }
}
