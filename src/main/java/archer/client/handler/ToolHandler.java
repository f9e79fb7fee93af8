package archer.client.handler;

import archer.client.listeners.PlayerListener;
import archer.client.utils.AppUtils;
import archer.common.AvatarCatalog;
import archer.common.CountdownInfo;
import archer.common.PlayerBase;
import org.game.net.message.MessageBody;
import org.game.net.command.Command;

import java.util.ArrayList;
import java.util.List;

public final class ToolHandler extends BaseHandler {
  public ToolHandler(PlayerListener view) {
    super(view);
  }

  @Override
  public final void handlePacket(Command e) {
    super.handlePacket(e);

    int cmd = e.getCode();
    MessageBody m = (MessageBody) e.getBody();

    switch (cmd) {
      case -6:
        ((PlayerListener) view).onUpdate();
        break;
      case 97:
        AppUtils.handleStatus(m, (PlayerListener) view);
        break;
      case 126:
        List<CountdownInfo> entries = new ArrayList<>();
        // leading byte is not used
        m.readByte();

        while (m.hasRemaining()) {
          byte pos = m.readByte();
          PlayerBase playerBase = AvatarCatalog.getInstance().findById(pos);
          CountdownInfo info = new CountdownInfo(playerBase);
          long tleft = m.readLong();
          // Each entry is nine bytes, and the time goes to setRemainingMillis as sent, with no
          // conversion here.
          info.setRemainingMillis(tleft);
          entries.add(info);
        }

        ((PlayerListener) view).showRanking(entries);
        break;
    }
  }
}
