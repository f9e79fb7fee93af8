/*
 * Record of one round: its number, time span, player names and event strings, with joinPlayers
 * turning the name list into a single line.
 */
package archer.client.match;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class RoundHistory {
	
	private int round;
	private byte eventCount;
	private Date startTime;
	private Date endTime;
	/**
	 * Both lists start empty rather than null, but the setters can replace them with null, which
	 * joinPlayers checks for.
	 */
	private List<String> players = new ArrayList<String>();
	private List<String> events = new ArrayList<String>();
	
	public final List<String> getPlayers() {
		return players;
	}
	public final void setPlayers(List<String> players) {
		this.players = players;
	}
	public final List<String> getEvents() {
		return events;
	}
	public final void setEvents(List<String> events) {
		this.events = events;
	}
	
	/** The number of words the -95 reply listed. */
	public final void setEventCount(byte eventCount) {
		this.eventCount = eventCount;
	}

	public final int getRound() {
		return round;
	}
	public final void setRound(int round) {
		this.round = round;
	}
	
	/**
	 * Each name is followed by one space, so ["a", "b"] gives "a b " with a trailing space. An
	 * empty list gives "", and a null list gives null.
	 */
	public final String joinPlayers(){
		if(players == null)
			return null;
		StringBuilder builder = new StringBuilder();
		if(players.size() > 0){
			for(String s : players){
				builder.append(s + " ");
			}
		}
		return builder.toString();
	}
	public final Date getStartTime() {
		return startTime;
	}
	public final void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	public final Date getEndTime() {
		return endTime;
	}
	public final void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	

}
