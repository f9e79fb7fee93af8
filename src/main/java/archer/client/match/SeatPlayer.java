package archer.client.match;

/**
 * One player of a table's seat list. Built by
 * GameRoomHandler.readEntry from the wire fields name, level, state, seat, avatar, money and the flag
 * that the player is already a friend (it hides CharacterDialog's add-friend button).
 */
public class SeatPlayer {

	private final String name;
	private final int seat;
	private final byte state;
	private final byte level;
	private final String avatar;
	private final int money;
	private final boolean friend;
	/** Set by PlayerStateHandler from the byte that follows its entries. */
	public boolean active;
	public boolean spectator;

	public SeatPlayer(String name, int seat, byte state, byte level, String avatar, int money,
			boolean friend) {
		this.name = name;
		this.seat = seat;
		this.state = state;
		this.level = level;
		this.avatar = avatar;
		this.money = money;
		this.friend = friend;
	}

	public String getName() {
		return name;
	}

	public int getSeat() {
		return seat;
	}

	public int getSlot() {
		return seat;
	}

	public int getState() {
		return state;
	}

	public int getLevel() {
		return level;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getMoney() {
		return money;
	}

	public boolean isFriend() {
		return friend;
	}
}
