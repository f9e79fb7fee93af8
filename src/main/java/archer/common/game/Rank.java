/*
 * Orders ranks by ascending point thresholds, each with a Vietnamese title that toString returns;
 * the last uses Integer.MAX_VALUE so no int point total goes above it.
 */
package archer.common.game;

public enum Rank {

    None(0, "Chưa đạt được"),
    
    Beginner(5, "Lính mới"),
    
    Amateur(20, "Nghiệp dư"),
    
    Professional(100, "Chuyên nghiệp"),
    
    Expert(500, "Cao thủ"),
    
    Super(10000, "Đại cao thủ"),
    
    Unreachable(Integer.MAX_VALUE, "Unreachable");

    private int points;

    private String title;

    private Rank(int points, String value) {
        this.points = points;
        
        this.title = value;
    }
    
    /**
     * The result is chosen by the given ordinal, not by this constant: next(2) returns
     * Professional, and next(6) returns this because 7 equals the seven-constant length; index
     * must lie between -1 and 6.
     */
    public final Rank next(int index) {
        int nextIndex = index + 1;
        
        return (nextIndex == Rank.values().length) ? this : Rank.values()[nextIndex];
    }
    
    public final int getPoints() {
        return points;
    }
    
    @Override
    public final String toString() {
        return title;
    }

}
