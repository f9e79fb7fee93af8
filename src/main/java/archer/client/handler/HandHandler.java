/*
 * Decodes pot packets for a PotListener view after the superclass dispatch, and only once
 * isInitialized returns true. Each hand is filled with one card per code byte. Most codes read
 * cards until the body ends, while code 35 reads two hands, each prefixed by its own count byte.
 */
package archer.client.handler;

import archer.client.listeners.PotListener;
import archer.common.Card;
import archer.common.Hand;
import org.game.net.command.Command;
import org.game.net.message.MessageBody;

public final class HandHandler
extends GameRoomHandler {
    public HandHandler(PotListener listener) {
        super(listener);
    }

    @Override
    public final void handlePacket(Command packet) {
        // Used only by the -2 case.
        PotListener listener;
        super.handlePacket(packet);
        if (this.isInitialized()) {
            MessageBody body = (MessageBody) packet.getBody();
            switch (packet.getCode()) {
                case -2: {
                    listener = (PotListener) this.view;
                    listener.onTimeout(body.readByte());
                    break;
                }
                case 26: {
                    Hand hand = new Hand();
                    while (body.hasRemaining()) {
                        hand.add(Card.fromCode(body.readByte()));
                    }
                    ((PotListener)this.view).addPot(hand);
                    break;
                }
                // A seat byte comes first, then cards until the body ends.
                case 38: {
                    Hand hand = new Hand();
                    byte seat = body.readByte();
                    while (body.hasRemaining()) {
                        hand.add(Card.fromCode(body.readByte()));
                    }
                    ((PotListener)this.view).setPot(seat, hand);
                    break;
                }
                // The layout is a seat byte, a count byte, that many cards, a second count byte
                // and that many cards. For example, bytes 2,3,a,b,c,1,d give seat 2, the hand
                // a,b,c and the hand d. A negative count adds no cards.
                case 35: {
                    byte seat = body.readByte();
                    Hand firstHand = new Hand();
                    byte firstCount = body.readByte();
                    int i = 0;
                    while (i < firstCount) {
                        firstHand.add(Card.fromCode(body.readByte()));
                        ++i;
                    }
                    Hand secondHand = new Hand();
                    byte secondCount = body.readByte();
                    int j = 0;
                    while (j < secondCount) {
                        secondHand.add(Card.fromCode(body.readByte()));
                        ++j;
                    }
                    ((PotListener)this.view).setPots(seat, firstHand, secondHand);
                    break;
                }
                case 31: {
                    ((PotListener)this.view).showPotCard(Card.fromCode(body.readByte()));
                    break;
                }
                // Passes null to clear the pot card that code 31 shows.
                case 50: {
                    ((PotListener)this.view).showPotCard((Card) null);
                    break;
                }
                // This is the last case, so falling off its end needs no break.
                case 119: {
                    ((PotListener)this.view).clearPots();
                }
            }
        }
    }
}
