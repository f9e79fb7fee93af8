/*
 * Extends SeatInfo with a ready flag plus level and limit numbers for one seat; both filled
 * constructors pass name, stt and seat index up with false, and the no-argument one leaves every
 * field at its default.
 */
package archer.common;

public final class RoomStatus extends SeatInfo{
    private boolean ready;
    private int level;	private int limit;

    public RoomStatus() {

    }

    public RoomStatus(String playername, int stt, byte seatIndex) {
        super(playername, stt, seatIndex, false);
    }

    public RoomStatus(String playername, int level, byte seatIndex, int cash, int stt) {
        super(playername, stt, seatIndex, false);
        this.level = level;
        // The cash argument becomes the limit.
        this.limit = cash;
    }

    public final int getLevel() {
        return level;
    }

    public final int getLimit() {
        return limit;
    }

    public final boolean isReady() {
        return ready;
    }

    public final void setReady(boolean status) {
        this.ready = status;
    }
}
