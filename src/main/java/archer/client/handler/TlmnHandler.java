/*
 * Decodes bet and chip packets for a BetListener view after the GameRoomHandler dispatch, and only
 * once isInitialized returns true. Four codes build a CardGroup from card-code bytes read until
 * the body ends, and three of them read a seat byte first. Codes -2 and 78 carry fixed fields
 * only.
 */
package archer.client.handler;

import archer.client.listeners.BetListener;
import archer.common.Card;
import archer.common.CardGroup;
import org.game.net.command.Command;
import org.game.net.message.MessageBody;

public final class TlmnHandler
extends GameRoomHandler {
    public TlmnHandler(BetListener listener) {
        super(listener);
    }

    @Override
    public final void handlePacket(Command packet) {
        super.handlePacket(packet);
        if (this.isInitialized()) {
            MessageBody body = (MessageBody) packet.getBody();
            switch (packet.getCode()) {
                // Codes 26, 36 and 77 share this layout but call setBetChips, addChip and
                // removeChip respectively.
                case 26: {
                    CardGroup group = new CardGroup();
                    byte seat = body.readByte();
                    while (body.hasRemaining()) {
                        group.addCard(Card.fromCode(body.readByte()));
                    }
                    ((BetListener) this.view).setBetChips(seat, group);
                    break;
                }
                // Arguments are evaluated left to right, so the byte is read before the int.
                case -2: {
                    ((BetListener)this.view).setPosition2(body.readByte(), body.readInt());
                    break;
                }
                case 29: {
                    CardGroup group = new CardGroup();
                    while (body.hasRemaining()) {
                        group.addCard(Card.fromCode(body.readByte()));
                    }
                    ((BetListener) this.view).showBet(group);
                    break;
                }
                case 36: {
                    CardGroup group = new CardGroup();
                    byte seat = body.readByte();
                    while (body.hasRemaining()) {
                        group.addCard(Card.fromCode(body.readByte()));
                    }
                    ((BetListener) this.view).addChip(seat, group);
                    break;
                }
                case 77: {
                    CardGroup group = new CardGroup();
                    byte seat = body.readByte();
                    while (body.hasRemaining()) {
                        group.addCard(Card.fromCode(body.readByte()));
                    }
                    ((BetListener)this.view).removeChip(seat, group);
                    break;
                }
                // Three bytes are passed in read order. This is the last case, so no break is
                // needed.
                case 78: {
                    byte first = body.readByte();
                    byte second = body.readByte();
                    byte third = body.readByte();
                    ((BetListener)this.view).setChipCount(first, second, third);
                }
            }
        }
    }
}
