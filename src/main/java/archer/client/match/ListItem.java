package archer.client.match;

import archer.client.utils.ServerConfig;

/**
 * One soccer match as the 24 lists carry it: its id, the two teams, the kick-off time, the three
 * result odds already shown as text, the round, the league, and the server's clock when the list
 * was sent (the countdown runs from there).
 */
public final class ListItem {
	private final int id;
	private final String team1Name;
	private final String team2Name;
	private final long startTime;
	private final String homeOdds;
	private final String drawOdds;
	private final String awayOdds;
	private final int round;
	private final int leagueId;
	private long elapsedTime;

	public ListItem(int id, String team1Name, String team2Name, long startTime, String homeOdds, String drawOdds,
			String awayOdds, int round, int leagueId, long serverTime) {
		this.id = id;
		this.team1Name = team1Name;
		this.team2Name = team2Name;
		this.startTime = startTime;
		this.homeOdds = homeOdds;
		this.drawOdds = drawOdds;
		this.awayOdds = awayOdds;
		this.round = round;
		this.leagueId = leagueId;
		this.elapsedTime = serverTime;
	}

	public int getId() {
		return id;
	}

	public CharSequence getTitle() {
		return team1Name + " - " + team2Name;
	}

	public String getTeam1Name() {
		return team1Name;
	}

	public String getTeam2Name() {
		return team2Name;
	}

	public long getStartTime() {
		return startTime;
	}

	/** The order of the lists: by kick-off. */
	public long getScore() {
		return startTime;
	}

	public long getElapsedTime() {
		return elapsedTime;
	}

	public void setElapsedTime(long elapsedTime) {
		this.elapsedTime = elapsedTime;
	}

	/** The home win's odds. */
	public String getApplicants() {
		return homeOdds;
	}

	/** The away win's odds. */
	public String getApplicantLimit() {
		return awayOdds;
	}

	/** The draw's odds. */
	public CharSequence getPrizePool() {
		return drawOdds;
	}

	public int getStatus() {
		return round;
	}

	/** The league's logo, as the league list shows it. */
	public String getLogo() {
		return ServerConfig.bongdaLogoLink + "/giaidau/" + leagueId + ".png";
	}

	/** The home team's logo. */
	public String getBadge() {
		return ServerConfig.bongdaLogoLink + "/doibong/" + id + ".png";
	}
}
