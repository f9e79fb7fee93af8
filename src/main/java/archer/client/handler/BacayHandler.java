/*
 * Adds four buddy codes on top of GameRoomHandler. Code 82 passes a seat byte and a status int,
 * and 85 clears the shown buddy. Code 26 adds a hand built from the body's bytes, and 29 shows a
 * seat's hand. No case runs until the base class has marked the session initialized.
 */
package archer.client.handler;

import archer.client.listeners.BuddyListener;
import archer.common.Card;
import archer.common.SumHand;
import org.game.net.command.Command;
import org.game.net.message.MessageBody;

public final class BacayHandler
extends GameRoomHandler {
    public BacayHandler(BuddyListener listener) {
        super(listener);
    }

    @Override
    public final void handlePacket(Command packet) {
        // This must run first, because the base call can set the initialized flag checked below,
        // as codes 27 and -43 do, so the packet that initializes the session is handled too.
        super.handlePacket(packet);
        if (this.isInitialized()) {
            MessageBody body = (MessageBody) packet.getBody();
            switch (packet.getCode()) {
                case 82: {
                    byte seat = body.readByte();
                    int status = body.readInt();
                    ((BuddyListener)this.view).setBuddyStatus(seat, status);
                    break;
                }
                case 26: {
                    // There is no seat byte, so every remaining byte is a card. Code 29 adds a
                    // leading seat byte.
                    SumHand hand = new SumHand();
                    while (body.hasRemaining()) {
                        hand.add(Card.fromCode(body.readByte()));
                    }
                    ((BuddyListener)this.view).addBuddy(hand);
                    break;
                }
                // Sends seat -1 and a null hand without reading the body.
                case 85: {
                    ((BuddyListener)this.view).showBuddy(-1, (SumHand) null);
                    break;
                }
                case 29: {
                    SumHand hand = new SumHand();
                    byte seat = body.readByte();
                    // If only the seat byte arrives, the view gets an empty hand for that seat.
                    while (body.hasRemaining()) {
                        hand.add(Card.fromCode(body.readByte()));
                    }
                    ((BuddyListener)this.view).showBuddy(seat, hand);
                }
            }
        }
    }
}
