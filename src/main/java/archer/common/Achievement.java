/*
 * Holds one game's values from the server. Every value is fixed at construction except the badge
 * list, which setBadges fills in later.
 */
package archer.common;

import java.util.List;

/**
 * One game's achievement on a profile (124): the game, the counts the server sends, and its three
 * badges.
 */
public final class Achievement {
    private final int wins;
    private final int played;
    private final int coinPerMatch;
    private final int bonusMax;
    private final byte gameId;
    private final int tax;
    private final int level;
    private final int groupWins;
    /**
     * Null until setBadges is called, so getBadges returns null before then.
     */
    private List<Badge> badges;

    public Achievement(int wins, int played, int coinPerMatch, int bonusMax, byte gameId, int tax, int level,
            int groupWins) {
        this.wins = wins;
        this.played = played;
        this.coinPerMatch = coinPerMatch;
        this.bonusMax = bonusMax;
        this.gameId = gameId;
        this.tax = tax;
        this.level = level;
        this.groupWins = groupWins;
    }

    public int getWins() {
        return wins;
    }

    public int getPlayed() {
        return played;
    }

    public int getCoinPerMatch() {
        return coinPerMatch;
    }

    /** The game, as the game ids the lobby uses. */
    public int getGameId() {
        // The stored byte, widened to int.
        return gameId;
    }

    public int getBonusMax() {
        return bonusMax;
    }

    public int getTax() {
        return tax;
    }

    public List<Badge> getBadges() {
        return badges;
    }

    public int getLevel() {
        return level;
    }

    /**
     * The same value as getGameId, kept as a byte; a negative byte stays negative in both.
     */
    public byte getTypeId() {
        return gameId;
    }

    public void setBadges(List<Badge> badges) {
        this.badges = badges;
    }
}
