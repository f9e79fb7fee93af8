package archer.client.handler;

import archer.client.listeners.ItemListener;
import archer.common.Card;
import archer.common.CardGroups;
import org.game.net.message.MessageBody;
import org.game.net.command.Command;

/**
 * Forwards item, seat and chat packets to an ItemListener.
 */
public final class StatusHandler extends GameRoomHandler {
  public StatusHandler(ItemListener view) {
    super(view);
  }

  @Override
  public final void handlePacket(Command e) {
    super.handlePacket(e);

    // Packets are ignored until isInitialized reports true.
    if (isInitialized()) {
      int cmd = e.getCode();
      MessageBody m = (MessageBody) e.getBody();

      switch (cmd) {
        case 26:
          CardGroups tempCards = new CardGroups();
          // Every remaining byte is one card code.
          while (m.hasRemaining()) {
            byte card = m.readByte();
            tempCards.add(Card.fromCode(card));
          }
          ((ItemListener) view).showItem(tempCards);
          break;
        case -2:
          byte seatGifId = m.readByte();
          int pingMs = m.readInt();
          ((ItemListener) view).updateSeat(seatGifId, pingMs);
          break;
        case 36:
          ((ItemListener) view).showChat(m);
          break;
        case 77:
          ((ItemListener) view).hideChat(m);
          break;
        case 85:
          byte playerTally = m.readByte();
          ((ItemListener) view).onTimeout(playerTally);
          break;
      }
    }
  }
}
