/*
 * Snapshots a player's public fields into a new object and adds a remaining duration, which
 * formatRemaining renders as text. The folded flag is not copied and starts false.
 */
package archer.common;

/**
 * Copy of a {@link PlayerBase} that also carries a remaining time span.
 */
public final class CountdownInfo extends PlayerBase {

	private long remainingMillis;

	public CountdownInfo(PlayerBase base) {
		super(base.getName(), base.getChips(), base.getScore());
		this.setSeat(base.getSeat());
		this.setItemType(base.getItemType());
		this.setAvatar(base.getAvatar());
		this.setTag(base.getTag());
	}

	public final void setRemainingMillis(long millis) {
		this.remainingMillis = millis;
	}

	/**
	 * Splits the millis into whole days, hours and minutes, dropping seconds and any unit that is
	 * zero. 90,061,000 ms gives 1 day, 1 hour and 1 minute with a trailing space, and anything
	 * under a minute gives an empty string.
	 */
	public final String formatRemaining() {
		long d = this.remainingMillis;
		long day = d / (1000*60*60*24);
		d -= day*(1000*60*60*24);
		long hour = d / (1000*60*60);
		d -= hour*(1000*60*60);
		long minute = d / (1000*60);

		StringBuilder s = new StringBuilder();
		if (day > 0)
			s.append(day + " ngày ");
		if (hour > 0)
			s.append(hour + " giờ ");
		if (minute > 0)
			s.append(minute + " phút ");
		return s.toString();
	}
}
