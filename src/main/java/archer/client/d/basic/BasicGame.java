/*
 * Runs the client side of a two-player board table whose seats are BasicSeats holding BasicTile
 * timers, so every cast of the inherited seatManager relies on the constructor's assignment.
 * onMessage lets the base class parse first, then loads a snapshot: the two player ids, the turn
 * time, each player's remaining seconds, the local side and each piece's cell and hidden flag,
 * mirrored when the board is flipped. getSlot, getRoster and getLocalPlayer give base code the
 * typed seats.
 */
package archer.client.d.basic;

import archer.client.board.BoardScene;
import archer.client.board.SeatAllocator;
import archer.client.board.TimerPanel;

import talmelin.gamehd.GameTableActivity;

import org.game.net.message.MessageBody;

public final class BasicGame extends BoardScene {
    public BasicGame(GameTableActivity activity) {
        super(activity);
        this.seatManager = new BasicSeats();
    }

    @Override
    protected final int getLayoutType() {
        return 19;
    }

    @Override
    public final boolean onMessage(MessageBody in) {
        // A false result from the base parse stops all further reading and is passed on.
        boolean res = super.onMessage(in);
        if (!res) {
            return false;
        }
        // With any player count other than two, the rest of the message is not read and only the
        // view is refreshed.
        if (getPlayerCount() != 2) {
            view.onReset();
            return true;
        }
        int totalSeconds = 0;
        // Each pass reads two id bytes, three ints, a side byte and three bytes per piece: column,
        // row and hidden.
        while (in.hasRemaining()) {
            startGame((int)in.readByte(), (int)in.readByte());
            totalSeconds = in.readInt();
            tileAt(firstPlayerId).setSecondsLeft(in.readInt());
            tileAt(secondPlayerId).setSecondsLeft(in.readInt());
            localSide = in.readByte();
            if (flipped) {
                localSide = 1 - localSide;
            }
            if (flipped) {
                // mirror the coordinates and swap the two halves of the piece array
                for (int i = 0; i < pieces.length; i++) {
                    // Mirroring example: wire piece 0 at (2, 3) lands in pieces[16] at (6, 6).
                    pieces[(i + 16) % 32].gridX = (byte)(8 - in.readByte());
                    pieces[(i + 16) % 32].gridY = (byte)(9 - in.readByte());
                    pieces[(i + 16) % 32].hidden = in.readByte() == 1;
                    pieces[(i + 16) % 32].updatePosition();
                }
            } else {
                for (int i = 0; i < pieces.length; i++) {
                    pieces[i].gridX = in.readByte();
                    pieces[i].gridY = in.readByte();
                    pieces[i].hidden = in.readByte() == 1;
                    pieces[i].updatePosition();
                }
            }
        }
        showTurnFor(totalSeconds);
        view.onReset();
        return false;
    }

    private BasicTile tileAt(int i) {
        return ((BasicSeats)this.seatManager).tileAt(i);
    }

    @Override
    public final TimerPanel getSlot(int i) {
        return tileAt(i);
    }

    @Override
    public final SeatAllocator getRoster() {
        return (BasicSeats)this.seatManager;
    }

    @Override
    public final TimerPanel getLocalPlayer() {
        return ((BasicSeats)seatManager).currentSeat();
    }
}
