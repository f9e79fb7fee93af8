/*
 * Holds one player's table state: name, avatar, tag, seat, chips, score, an item type and a
 * one-way folded flag.
 */
package archer.common;

import archer.common.game.ItemType;

public class PlayerBase {

	private byte seat;
	private String name;
	private String avatar;
	private String tag;
	private int score;
	/**
	 * Only fold() changes this, and only to true; nothing here clears it.
	 */
	private boolean folded = false;
	private ItemType itemType;
	private int chips;

	/**
	 * Seat, avatar, tag and item type stay unset until their setters run.
	 */
	public PlayerBase(String name, int chips, int score) {
		this.name  = name;
		this.chips  = chips;
		this.score = score;
	}

	/**
	 * Seat stays 0 until setSeat runs, so seat 0 and an unset seat look alike.
	 */
	public final byte getSeat() { return this.seat; }
	public final void setSeat(byte seat) { this.seat = seat; }
	public final String getName() { return this.name; }
	public final String getAvatar() { return this.avatar; }
	public final void setAvatar(String avatar) { this.avatar = avatar; }
	public final String getTag() { return this.tag; }
	public final void setTag(String tag) { this.tag = tag; }
	public final int getChips() { return this.chips; }
	public final void setChips(int chips) { this.chips = chips; }
	public final int getScore() { return this.score; }
	public final void setScore(int score) { this.score = score; }
	public final ItemType getItemType() { return this.itemType; }
	public final void setItemType(ItemType itemType) { this.itemType = itemType; }
	public final boolean isFolded() { return folded; }
	public final void fold() { folded = true; }
	/**
	 * Bankrupt means exactly zero chips; a negative count does not qualify.
	 */
	public final boolean isBankrupt() { return this.chips == 0; }
}
