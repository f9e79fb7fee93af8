package archer.client.handler;

import archer.client.listeners.ByteEventListener;
import org.game.net.message.MessageBody;
import org.game.net.command.Command;

/**
 * Handles the single card packet by reading a byte and then an int and passing both to the
 * listener.
 */
public final class CardHandler extends BaseHandler {
  public CardHandler(ByteEventListener view) {
    super(view);
  }

  @Override
  public final void handlePacket(Command e) {
    super.handlePacket(e);

    int cmd = e.getCode();
    MessageBody m = (MessageBody) e.getBody();

    switch (cmd) {
      case -27:
        byte disconnectReason = m.readByte();
        int recipientId = m.readInt();
        ((ByteEventListener) view).onCardDealt(disconnectReason, recipientId);
        break;
    }
  }
}
