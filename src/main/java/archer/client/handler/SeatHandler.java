/*
 * Decodes gift packets for a GiftListener view after the superclass dispatch, and only once
 * isInitialized returns true. Card groups are read one card-code byte at a time until the body
 * ends, sometimes after a leading seat byte. Code 36 hands the raw body to the listener.
 */
package archer.client.handler;

import archer.client.listeners.GiftListener;
import archer.common.Card;
import archer.common.CardGroup;
import org.game.net.command.Command;
import org.game.net.message.MessageBody;

public final class SeatHandler
extends GameRoomHandler {
    public SeatHandler(GiftListener listener) {
        super(listener);
    }

    @Override
    public final void handlePacket(Command packet) {
        super.handlePacket(packet);
        if (this.isInitialized()) {
            MessageBody body = (MessageBody) packet.getBody();
            switch (packet.getCode()) {
                // Arguments are evaluated left to right, so the byte is read before the int.
                case -2: {
                    ((GiftListener)this.view).setGiftCount(body.readByte(), body.readInt());
                    break;
                }
                case 26: {
                    CardGroup list = new CardGroup();
                    byte seat = body.readByte();
                    while (body.hasRemaining()) {
                        list.addCard(Card.fromCode(body.readByte()));
                    }
                    ((GiftListener)this.view).showGift(seat, list);
                    break;
                }
                case -39: {
                    byte seat = body.readByte();
                    // Only a byte of exactly 1 means visible. Any other value hides.
                    boolean visible = body.readByte() == 1;
                    ((GiftListener)this.view).setGiftVisible(seat, visible);
                    break;
                }
                case 29: {
                    CardGroup list = new CardGroup();
                    while (body.hasRemaining()) {
                        list.addCard(Card.fromCode(body.readByte()));
                    }
                    ((GiftListener)this.view).sendGift(list);
                    break;
                }
                // The body is passed without reading, so the listener decodes it itself.
                case 36: {
                    ((GiftListener)this.view).showGiftMessage(body);
                }
            }
        }
    }
}
