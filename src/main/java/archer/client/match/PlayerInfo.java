/*
 * Mutable profile record for one user, filled field by field through setters since only the
 * default constructor exists. Until set, the numbers read zero, the online flag false, and the
 * strings and last-seen date null.
 */
package archer.client.match;

import java.util.Date;

public final class PlayerInfo {

	private int userId;
	private int score;
	private String name;
	private String avatar;
	private boolean online;
	/**
	 * The setter keeps the caller's Date object itself, so later changes to it show here.
	 */
	private Date lastSeen;

	public final int getUserId() {
		return userId;
	}

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final int getScore() {
		return score;
	}

	public final void setScore(int score) {
		this.score = score;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getAvatar() {
		return avatar;
	}

	public final void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public final boolean isOnline() {
		return online;
	}

	public final void setOnline(boolean online) {
		this.online = online;
	}
	
	public final Date getLastSeen() {
		return lastSeen;
	}

	public final void setLastSeen(Date lastSeen) {
		this.lastSeen = lastSeen;
	}

}
