package archer.client.handler;

import archer.client.R;
import archer.client.listeners.ResultListener;
import archer.common.Achievement;
import archer.common.AvatarCatalog;
import archer.common.Badge;
import archer.common.CountdownInfo;
import archer.common.PlayerBase;
import archer.common.game.WinType;
import org.game.net.message.MessageBody;
import org.game.net.command.Command;

import java.util.ArrayList;
import java.util.List;

public final class RoomHandler extends BaseHandler {
  public RoomHandler(ResultListener view) {
    super(view);
  }

  @Override
  public final void handlePacket(Command e) {
    super.handlePacket(e);

    int cmd = e.getCode();
    MessageBody m = (MessageBody) e.getBody();

    switch (cmd) {
      case -6:
        ((ResultListener) view).onRefresh();
        break;
      case 96:
        ((ResultListener) view).showProgress(R.string.text_result_ou);
        break;
      case 100:
        // The wire order is int, byte, string, byte, string, long, string, string, and showProfile
        // takes the values in that same order.
        int userId = m.readInt();

        byte lobbyAvatar = (byte) m.readByte();
        String balance = (String) m.readString();
        byte canChangeProfile = (byte) m.readByte();
        String lastActivationDate = (String) m.readString();
        long promoDayCount = m.readLong();
        String tableOwner = (String) m.readString();
        String displayName = (String) m.readString();

        ((ResultListener) view).showProfile(
          userId, lobbyAvatar, balance, canChangeProfile,
          lastActivationDate, promoDayCount, tableOwner, displayName);
        break;
      case 124:
        List<Achievement> ar = new ArrayList<>();

        while (m.hasRemaining()) {
          byte target = (byte) m.readByte();
          int winTimesMonthly = m.readInt();
          int winTimesDaily = m.readInt();
          int winTimesWeekly = m.readInt();
          int rankMonthly = m.readInt();
          int rankDaily = m.readInt();
          int rankWeekly = m.readInt();
          int winTimesGroupDaily = m.readInt();

          // The constructor takes the values in a different order from the reads, so reordering
          // either side changes which field receives which value.
          Achievement achievement = new Achievement(
            winTimesMonthly, winTimesDaily, rankMonthly,
            winTimesWeekly, target, rankWeekly,
            rankDaily, winTimesGroupDaily);

          List<Badge> badges = new ArrayList<>();

          // Three more ints end each block, making 41 bytes per achievement including the target
          // byte.
          int win = m.readInt();
          int specialExtraGain = m.readInt();
          int specialFirstGain = m.readInt();

          badges.add(new Badge(WinType.Win, win, target));
          // Badges follow wire order: Win, then FirstSpecial, then SecondSpecial, each tagged with
          // the block's target.
          badges.add(new Badge(WinType.FirstSpecial, specialExtraGain, target));
          badges.add(new Badge(WinType.SecondSpecial, specialFirstGain, target));

          achievement.setBadges(badges);
          ar.add(achievement);
        }

        ((ResultListener) view).showRoomList(ar);
        break;
      case 126:
        List<CountdownInfo> countdowns = new ArrayList<>();
        // leading byte is not used
        m.readByte();

        while (m.hasRemaining()) {
          byte pos = m.readByte();
          // Each entry is nine bytes, a byte id followed by a long time, and the id is resolved
          // through the AvatarCatalog singleton.
          PlayerBase playerBase = AvatarCatalog.getInstance().findById(pos);
          CountdownInfo info = new CountdownInfo(playerBase);
          long tleft = m.readLong();
          info.setRemainingMillis(tleft);
          countdowns.add(info);
        }

        ((ResultListener) view).showFriends(countdowns);
        break;
    }
  }
}
