/*
 * Decodes the player-state packets of a game room and passes their values to the ActionListener
 * view. handlePacket hands each packet to GameRoomHandler first, then reads the body according to
 * its command code. readEntry adds one trailing byte to each seat entry that the base class reads.
 */
package archer.client.handler;

import archer.client.listeners.ActionListener;
import archer.client.match.SeatPlayer;

import org.game.net.command.Command;
import org.game.net.message.MessageBody;

/**
 * Player-state events, handled only once the base class marks the session initialized. Subclasses
 * run this switch before their own cases.
 */
public class PlayerStateHandler extends GameRoomHandler {

    public PlayerStateHandler(ActionListener view) {
        super(view);
    }

    @Override
    public void handlePacket(Command command) {
        // The base class sees every packet, including those that arrive before the session is
        // initialized.
        super.handlePacket(command);

        if (isInitialized()) {
            MessageBody body = (MessageBody) command.getBody();
            int code = command.getCode();
            switch (code) {
                case -108: {
                    byte pos = body.readByte();
                    // Only a byte of exactly 1 counts as true, so 0, 2 or -1 all give false.
                    boolean mine = body.readByte() == 1;
                    ((ActionListener) view).setPlayerReady(pos, mine);
                    break;
                }
                case 81:
                    ((ActionListener) view).onSpecialAction(body.readByte());
                    break;
                // Java evaluates arguments left to right, so the four bytes and then the int are
                // read in wire order.
                case 28:
                    ((ActionListener) view).onMoveMade(body.readByte(), body.readByte(), body.readByte(), body.readByte(), body.readInt());
                    break;
                // Each byte is widened to int with its sign kept, so 0xFF arrives as -1.
                case 26:
                    ((ActionListener) view).onScoreChanged((int) body.readByte(), (int) body.readByte());
                    break;
                case 36: {
                    byte mode = body.readByte();
                    ((ActionListener) view).onActionSelected(mode);
                    break;
                }
                case 29: {
                    byte min = body.readByte();
                    byte max = body.readByte();
                    ((ActionListener) view).onPieceMoved(min, max);
                    break;
                }
                // Unknown codes are ignored, and their body stays unread.
                default:
                    break;
            }
        }
    }

    /**
     * This method is final, so subclasses cannot change the entry layout.
     */
    @Override
    protected final SeatPlayer readEntry(MessageBody body) {
        SeatPlayer node = super.readEntry(body);
        // This byte follows the base fields of each entry, and reading it here keeps the next
        // entry aligned.
        byte active = body.readByte();
        node.active = active == 1;
        return node;
    }
}
