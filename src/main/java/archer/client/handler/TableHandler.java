package archer.client.handler;

import archer.client.listeners.CardListener;
import archer.common.Card;
import archer.common.ComboFinder;
import org.game.net.message.MessageBody;
import org.game.net.command.Command;

public final class TableHandler extends GameRoomHandler {
  public TableHandler(CardListener view) {
    super(view);
  }

  @Override
  public final void handlePacket(Command e) {
    super.handlePacket(e);

    if (isInitialized()) {
      int cmd = e.getCode();
      MessageBody m = (MessageBody) e.getBody();

      switch (cmd) {
        case 29:
          Card card = Card.fromCode(m.readByte());
          ((CardListener) view).setDealer(card.suit, card.rank);
          break;
        case 31:
          Card selected = Card.fromCode(m.readByte());
          ((CardListener) view).setHand(selected.suit, selected.rank);
          break;
        case -2:
          byte playerId = m.readByte();
          int betAmount = m.readInt();
          ((CardListener) view).setBet(playerId, betAmount);
          break;
        case 35:
          ComboFinder tempCards = new ComboFinder();
          while (m.hasRemaining()) {
            byte id = m.readByte();
            Card c = Card.fromCode(id);
            // Entries here are two bytes, a card code followed by its group, and are appended in
            // arrival order.
            c.group = m.readByte();
            tempCards.add(c);
          }
          ((CardListener) view).showCard(tempCards);
          break;
        case 26:
          ComboFinder cards = new ComboFinder();
          byte index = m.readByte();
          while (m.hasRemaining()) {
            byte id = m.readByte();
            Card c = Card.fromCode(id);
            // Unlike case 35, these cards carry no group byte and go through insertSorted.
            cards.insertSorted(c);
          }
          ((CardListener) view).removeBet(index, cards);
          break;
        case 33:
          ((CardListener) view).clearTable();
          break;
        case 41:
          // Two header bytes come before the card entries. The entries then use case 35's two-byte
          // code-and-group layout but are added with insertSorted.
          byte handIndex = m.readByte();
          byte amount = m.readByte();
          ComboFinder cardsCalled = new ComboFinder();
          while (m.hasRemaining()) {
            byte id = m.readByte();
            Card c = Card.fromCode(id);
            c.group = m.readByte();
            cardsCalled.insertSorted(c);
          }
          ((CardListener) view).placeBet(handIndex, amount, cardsCalled);
          break;
        case 38:
          byte id = m.readByte();
          Card cd = Card.fromCode(id);
          // After the card code, two more bytes are read and passed as target and value.
          byte target = m.readByte();
          byte value = m.readByte();
          ((CardListener) view).animateMove(cd.suit, cd.rank, target, value);
          break;
        case 36:
          ComboFinder cardinder = new ComboFinder();
          byte action = m.readByte();
          while (m.hasRemaining()) {
            byte id1 = m.readByte();
            Card c = Card.fromCode(id1);
            cardinder.insertSorted(c);
          }
          ((CardListener) view).updateBet(action, cardinder);
          break;
        case 50:
          ((CardListener) view).setHand((byte) -1, (byte) -1);
          break;
      }
    }
  }
}
