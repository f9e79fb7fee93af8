package archer.common;

/**
 * One winner of the drop-word event (ProfileHandler, -97): name, avatar, when last seen, score
 * and level. The winners' log (GiftMessageAdapter) shows it as a gift notice.
 */
public final class PlayerSummary {
	private String name;
	private String avatar;
	private long lastSeen;
	private int score;
	private byte level;

	public final void setName(String name) {
		this.name = name;
	}

	public final void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public final void setLastSeen(long lastSeen) {
		this.lastSeen = lastSeen;
	}

	public final void setScore(int score) {
		this.score = score;
	}

	public final void setLevel(byte level) {
		this.level = level;
	}

	public final String getSenderName() {
		return name;
	}

	public final String getSenderCode() {
		return avatar;
	}

	public final long getElapsedMillis() {
		return lastSeen;
	}

	public final int getAmount() {
		return score;
	}

	public final byte getGiftType() {
		return level;
	}
}
