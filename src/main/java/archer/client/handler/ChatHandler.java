package archer.client.handler;

import archer.client.listeners.ScoreListener;
import archer.common.game.CheckResult;
import org.game.net.message.MessageBody;
import org.game.net.command.Command;
import org.game.net.client.GameClient;

public final class ChatHandler extends BaseHandler {
  public ChatHandler(ScoreListener view) {
    super(view);
  }

  @Override
  public final void handlePacket(Command e) {
    super.handlePacket(e);

    int cmd = e.getCode();
    MessageBody m = (MessageBody) e.getBody();

    switch (cmd) {
      case -1:
        int deltaAmount = m.readInt();
        // The amount is negated, so a sent 50 lowers the balance by 50.
        GameClient.getInstance().addBalance(-deltaAmount);
        ((ScoreListener) view).onRefreshed();
        break;
      case -4:
        byte resultType = (byte) m.readByte();
        CheckResult result = CheckResult.values()[resultType];
        ((ScoreListener) view).showScore(result);
        break;
      case -47:
        GameClient.getInstance().setMessageSent(true);
        break;
      case -93:
        // leading byte is not used
        m.readByte();
        int pointEarned = m.readInt();
        int pointArchived = m.readInt();
        ((ScoreListener) view).setScore(pointEarned, pointArchived);
        break;
    }
  }
}
