/*
 * Decodes seat, readiness and score packets for a SeatListener view after the SettingsHandler
 * dispatch. Seat entries pack several flags into one byte, which SeatInfo.fromByte unpacks into
 * state, ready, status and folded. A ready or folded flag is true only when its value is exactly
 * 1.
 */
package archer.client.handler;

import archer.client.listeners.SeatListener;
import archer.client.listeners.ErrorListener;
import archer.client.match.Seat;
import archer.common.SeatInfo;
import archer.common.game.CheckResult;
import org.game.net.client.GameClient;
import org.game.net.command.Command;
import org.game.net.message.MessageBody;

import java.util.ArrayList;

public final class TableListHandler
extends SettingsHandler {
    /**
     * Returning the view as an ErrorListener compiles only because SeatListener is a subtype of
     * it.
     */
    @Override
    public final ErrorListener getClient() {
        return (SeatListener)this.view;
    }

    public TableListHandler(SeatListener listener) {
        super(listener);
    }

    @Override
    public final void handlePacket(Command packet) {
        // Always true, so each ternary using it reduces to a comparison with 1.
        boolean trueValue = true;
        int code = packet.getCode();
        super.handlePacket(packet);
        MessageBody body = (MessageBody) packet.getBody();
        switch (code) {
            // A leading byte is skipped, then two ints go to setScore in read order.
            case -93: {
                body.readByte();
                int first = body.readInt();
                int value = body.readInt();
                ((SeatListener) this.view).setScore(first, value);
                break;
            }
            case -42: {
                byte seatIndex = body.readByte();
                boolean ready = body.readByte() == 1 ? trueValue : false;
                ((SeatListener) this.view).setReady(seatIndex, ready);
                break;
            }
            case -4: {
                // The byte selects a CheckResult constant by ordinal.
                CheckResult result = CheckResult.values()[body.readByte()];
                ((SeatListener) this.view).showScore(result);
                break;
            }
            // The amount is subtracted from the client's money, so 500 becomes addMoney(-500), and
            // then the view refreshes.
            case -1: {
                int amount = body.readInt();
                GameClient.getInstance().addMoney(-amount);
                ((SeatListener) this.view).onRefreshed();
                break;
            }
            // A leading byte comes first, then six-byte seat entries (index byte, int value,
            // packed info byte) until the body ends. An empty remainder gives an empty list.
            case 22: {
                byte b1 = body.readByte();
                ArrayList<Seat> seats = new ArrayList<Seat>();
                while (body.hasRemaining()) {
                    byte index = body.readByte();
                    int value = body.readInt();
                    SeatInfo seatInfo = SeatInfo.fromByte(body.readByte());
                    Seat seat = new Seat(index, value, seatInfo.getState());
                    seat.setReady(seatInfo.getReady() == 1);
                    seat.setStatus(seatInfo.getStatus());
                    seat.setFolded(seatInfo.getFolded() == 1);
                    seats.add(seat);
                }
                ((SeatListener) this.view).showSeats(b1, seats);
                break;
            }
            case 46: {
                byte seatIndex = body.readByte();
                byte state = body.readByte();
                ((SeatListener) this.view).updateSeatState(seatIndex, state);
                break;
            }
            // The game is reset before the status byte is passed to the view.
            case 60: {
                GameClient.getInstance().resetGame();
                byte status = body.readByte();
                ((SeatListener) this.view).setStatus(status);
                break;
            }
            case 48: {
                byte seatId = body.readByte();
                int strength = body.readInt();
                SeatInfo seatInfo = SeatInfo.fromByte(body.readByte());
                byte seatState = seatInfo.getState();
                ((SeatListener) this.view).showSeat(seatId, strength, seatState, seatInfo.getStatus(), seatInfo.getReady() != 1 ? false : trueValue);
                break;
            }

        }
    }
}
