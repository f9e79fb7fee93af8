package archer.client.handler;

import archer.client.listeners.DealListener;
import archer.common.Card;
import archer.common.CardList2;
import archer.common.PokerHand;
import org.game.net.message.MessageBody;
import org.game.net.command.Command;

public final class PlayerHandler extends GameRoomHandler {
  public PlayerHandler(DealListener view) {
    super(view);
  }

  @Override
  public final void handlePacket(Command e) {
    super.handlePacket(e);

    if (isInitialized()) {
      int cmd = e.getCode();
      MessageBody m = (MessageBody) e.getBody();

      switch (cmd) {
        case 26:
          PokerHand hand = new PokerHand();
          // The first byte is the seat location; every later byte is a card code.
          byte location = m.readByte();

          while (m.hasRemaining()) {
            byte card = m.readByte();
            hand.add(Card.fromCode(card));
          }

          ((DealListener) view).showSeatAction(hand, location);
          break;
        case -2:
          byte targetIndex = m.readByte();
          ((DealListener) view).onPush(targetIndex);
          break;
        case 36:
          CardList2 handCards = new CardList2();
          byte splitSize = m.readByte();
          // A negative count byte makes this allocation throw NegativeArraySizeException.
          int[] splitIndexes = new int[splitSize];

          for (int i = 0; i < splitSize; i++) {
            byte pos = m.readByte();
            splitIndexes[i] = pos;
          }

          // Each entry is a position, a positioned card and a following card
          while (m.hasRemaining()) {
            // Each iteration consumes three bytes, and only the first card gets the group. Bytes
            // 2, A, B add card A with group 2, then card B with its group left unset.
            byte posited = m.readByte();
            byte card = m.readByte();
            Card c = Card.fromCode(card);
            c.group = posited;
            handCards.add(c);
            handCards.add(Card.fromCode(m.readByte()));
          }

          ((DealListener) view).showSplit(splitIndexes, handCards);
          break;
        case 119:
          ((DealListener) view).clearHand();
          break;
        case 120:
          int action = m.readInt();
          ((DealListener) view).onTimeout(action);
          break;
        case 122:
          int gain = m.readInt();
          ((DealListener) view).onLose(gain);
          break;
        case 31:
          CardList2 cards = new CardList2();

          while (m.hasRemaining()) {
            byte card = m.readByte();
            Card c = Card.fromCode(card);
            cards.add(c);
          }

          ((DealListener) view).showHand(cards);
          break;
      }
    }
  }
}
