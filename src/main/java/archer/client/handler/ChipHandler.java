/*
 * Decodes shop packets into card lists for a ShopListener view. The superclass dispatch always
 * runs first, and this class decodes its own codes only once isInitialized returns true, so
 * earlier packets are ignored here. Lists are read until the body is exhausted, either one
 * card-code byte per item or a slot byte followed by a card byte, with the slot kept in the card's
 * group field.
 */
package archer.client.handler;

import archer.client.listeners.ShopListener;
import archer.common.Card;
import archer.common.CardList2;
import org.game.net.command.Command;
import org.game.net.message.MessageBody;

public final class ChipHandler
extends GameRoomHandler {
    public ChipHandler(ShopListener listener) {
        super(listener);
    }

    @Override
    public final void handlePacket(Command packet) {
        super.handlePacket(packet);
        if (this.isInitialized()) {
            MessageBody body = (MessageBody) packet.getBody();
            switch (packet.getCode()) {
                case 26: {
                    CardList2 items = new CardList2();
                    // An empty body yields an empty list, which is still passed on.
                    while (body.hasRemaining()) {
                        items.add(Card.fromCode(body.readByte()));
                    }
                    ((ShopListener)this.view).buyItem(items);
                    break;
                }
                // Java evaluates arguments left to right, so the first byte goes to the first
                // parameter and the second byte becomes the card.
                case 29: {
                    ((ShopListener)this.view).setShopPrice(body.readByte(), Card.fromCode(body.readByte()));
                    break;
                }
                case 36: {
                    CardList2 cards = new CardList2();
                    // The seat byte is read once, before the slot and card pairs.
                    byte seat = body.readByte();
                    while (body.hasRemaining()) {
                        byte slot = body.readByte();
                        Card card = Card.fromCode(body.readByte());
                        card.group = slot;
                        cards.add(card);
                    }
                    ((ShopListener)this.view).setShopItem(seat, cards);
                    break;
                }
                case 119: {
                    ((ShopListener)this.view).refreshShop();
                    break;
                }
                case 120: {
                    ((ShopListener)this.view).onTimeout(body.readInt());
                    break;
                }
                case 31: {
                    CardList2 cards = new CardList2();
                    while (body.hasRemaining()) {
                        byte slot = body.readByte();
                        Card card = Card.fromCode(body.readByte());
                        card.group = slot;
                        cards.add(card);
                    }
                    ((ShopListener)this.view).showShop(cards);
                    break;
                }
                case 122: {
                    ((ShopListener)this.view).onItemSelected(body.readInt());
                    break;
                }
                // This is the last case, so leaving it without a break changes nothing.
                case -2: {
                    ((ShopListener)this.view).onItemBought(body.readByte());
                }
            }
        }
    }
}
