package archer.client.handler;

import archer.client.match.Dimensions;
import archer.client.listeners.ErrorListener;
import archer.client.listeners.RankListener;
import org.game.net.message.MessageBody;
import org.game.net.command.Command;

import java.util.ArrayList;
import java.util.List;

public final class ListHandler extends SettingsHandler {
  @Override
  public final ErrorListener getClient() {
    return (RankListener) this.view;
  }

  public ListHandler(RankListener view) {
    super(view);
  }

  @Override
  public final void handlePacket(Command e) {
    super.handlePacket(e);

    int cmd = e.getCode();
    MessageBody m = (MessageBody) e.getBody();

    switch (cmd) {
      case -25:
        List<Dimensions> list = new ArrayList<>();
        byte questId = m.readByte();
        // A count of zero or a negative byte skips the loop and shows an empty list. A count of 2
        // consumes four more bytes.
        if (questId != 0) {
          for (int i = 0; i < questId; i++) {
            byte questProgress = m.readByte();
            byte questDifficulty = m.readByte();
            list.add(new Dimensions(questDifficulty, questProgress));
          }
        }
        ((RankListener) this.view).showQuests(list);
        break;
    }
  }
}
