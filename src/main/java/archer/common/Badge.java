package archer.common;

import archer.common.game.Rank;
import archer.common.game.WinType;

/**
 * A count of one kind of win for one player. Its level is the highest rank whose points the count
 * reaches.
 */
public final class Badge {
    private final WinType type;
    private final int amount;
    private final byte owner;

    public Badge(WinType type, int amount, byte owner) {
        this.type = type;
        this.amount = amount;
        this.owner = owner;
    }

    public WinType getType() {
        return type;
    }

    public Rank getLevel() {
        Rank level = Rank.None;
        for (Rank rank : Rank.values()) {
            if (amount >= rank.getPoints()) {
                level = rank;
            }
        }
        return level;
    }

    public String getDescription() {
        return type + " " + amount + " (" + getLevel() + ")";
    }
}
