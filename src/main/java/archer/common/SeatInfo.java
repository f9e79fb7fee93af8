package archer.common;

public class SeatInfo {

	private String name;
	private int count;
	private byte rank;
	private boolean active;
	private byte state;
	private byte ready;
	private byte status;
	private byte folded;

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

	/**
	 * A table-list seat packed in one byte: bits 0-2 the state (players seated, 0 to 6), bit 3
	 * ready (the table is locked by a password), bit 4 folded (a game is running), bits 5-7 the
	 * status (the seat count the table allows).
	 */
	public static SeatInfo fromByte(byte packed) {
		SeatInfo info = new SeatInfo();
		info.state = (byte) (packed & 7);
		info.ready = (byte) ((packed >> 3) & 1);
		info.folded = (byte) ((packed >> 4) & 1);
		info.status = (byte) ((packed >> 5) & 7);
		return info;
	}

	public final String getName() { return name; }
	public final int getCount() { return this.count; }
	public final byte getRank() { return this.rank; }
	public final boolean isActive() { return active; }
	public final void setActive(boolean active) { this.active = active; }
	public final byte getState() { return state; }
	public final byte getReady() { return ready; }
	public final byte getStatus() { return status; }
	public final byte getFolded() { return folded; }
}
