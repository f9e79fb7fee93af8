package archer.client.handler;

import archer.client.match.ListItem;
import archer.client.listeners.NoticeListener;
import archer.common.model.Option;
import archer.common.model.Wager;
import org.game.net.message.MessageBody;
import org.game.net.command.Command;
import org.game.net.client.GameClient;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class StatsHandler extends BaseHandler {
  public StatsHandler(NoticeListener view) {
    super(view);
  }

  @Override
  public final void handlePacket(Command e) {
    super.handlePacket(e);

    int cmd = e.getCode();
    MessageBody m = (MessageBody) e.getBody();

    switch (cmd) {
      case 24:
        // Sub-types other than 0, 1, 2 and 5 read nothing further and call no view method.
        int messageType = m.readByte();

        switch (messageType) {
          case 0:
            List<Option> rows = new ArrayList<Option>();
            List<ListItem> items = new ArrayList<ListItem>();

            long messageDate = m.readLong();
            // The layout is a long timestamp, then a counted header list of int and string, then a
            // counted list of rows. Every row gets the packet timestamp as its last ListItem
            // argument.
            int headCount = m.readInt();

            for (int i = 0; i < headCount; i++) {
              int numCols = m.readInt();
              String subject = m.readString();
              rows.add(new Option(subject, numCols));
            }

            int bodyCount = m.readInt();

            for (int i = 0; i < bodyCount; i++) {
              int rowId = m.readInt();
              long messageDate1 = m.readLong();
              int numCols = m.readInt();
              String header = m.readString();
              int subCol = m.readInt();
              String challengeMessage = m.readString();
              // Each fixed-point int becomes a string, so 12345 becomes 1.23 and then "1.23".
              String value = "" + fromFixedPoint(m.readInt());
              String targetTime = "" + fromFixedPoint(m.readInt());
              int fixedCost = m.readInt();
              String sub = "" + fromFixedPoint(fixedCost);
              items.add(new ListItem(rowId, header, challengeMessage, messageDate1,
                value, targetTime, sub, numCols, subCol, messageDate));
            }

            ((NoticeListener) view).showNoticeLists(rows, items);
            break;
          case 1:
            // readHistory repeats case 0's row layout field for field but has no header list.
            readHistory(m);
            break;
          case 2:
            readRanking(m);
            break;
          case 5:
            byte messageSuccess = (byte) m.readByte();

            if (messageSuccess == 1) {
              int newBalance = m.readInt();
              // On success the sent amount is subtracted from the balance. Flag values other than
              // 0 and 1 read nothing and show nothing.
              GameClient.getInstance().addBalance(-newBalance);
              ((NoticeListener) view).showNoticeFlag("Bạn đã đặt cược thành công", true);
            } else if (messageSuccess == 0) {
              String reason = m.readString();
              ((NoticeListener) view).showNoticeFlag(reason, false);
            }
            break;
        }
        break;
    }
  }

  private void readHistory(MessageBody m) {
    List<ListItem> items = new ArrayList<ListItem>();
    long messageDate = m.readLong();
    int bodyCount = m.readInt();

    for (int i = 0; i < bodyCount; i++) {
      int rowId = m.readInt();
      long messageDate1 = m.readLong();
      int numCols = m.readInt();
      String header = m.readString();
      int subCol = m.readInt();
      String challengeMessage = m.readString();
      String value = "" + fromFixedPoint(m.readInt());
      String targetTime = "" + fromFixedPoint(m.readInt());
      int fixedCost = m.readInt();
      String sub = "" + fromFixedPoint(fixedCost);
      items.add(new ListItem(rowId, header, challengeMessage, messageDate1,
        value, targetTime, sub, numCols, subCol, messageDate));
    }

    ((NoticeListener) view).showNotices(items);
  }

  private void readRanking(MessageBody m) {
    List<Wager> rankings = new ArrayList<Wager>();

    while (m.hasRemaining()) {
      int id = m.readInt();
      int val = m.readInt();
      // Wager takes the converted value before the id, the reverse of the wire order.
      float priceEval = fromFixedPoint(val);
      rankings.add(new Wager(priceEval, id));
    }

    ((NoticeListener) view).showNews(rankings);
  }

  // Converts a value scaled by 10000 to a float rounded half-up to two decimals
  private static float fromFixedPoint(int i) {
    // Dividing by 10000 always gives a terminating decimal, because its only prime factors are 2
    // and 5. So divide without a MathContext does not throw here.
    BigDecimal bd = (new BigDecimal(i)).divide(new BigDecimal(10000));
    return bd.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
  }
}
