package archer.client.handler;

import archer.client.listeners.ChatListener;
import archer.client.listeners.RoomListener;
import archer.common.Record;
import archer.common.game.ReadStatus;
import org.game.net.message.MessageBody;
import org.game.net.command.Command;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class MailHandler extends ActionHandler2 {
  @Override
  public final ChatListener getTarget() {
    return (RoomListener) view;
  }

  public MailHandler(RoomListener view) {
    super(view);
  }

  @Override
  public final void handlePacket(Command e) {
    super.handlePacket(e);

    int cmd = e.getCode();
    MessageBody m = (MessageBody) e.getBody();

    // A new list is made on each call, so a batch holds only entries from this packet.
    List<Record> newRc = new ArrayList<>();

    switch (cmd) {
      case 104:
        while (m.hasRemaining()) {
          String id = m.readString();
          long messageDate = m.readLong();
          String emailSubject = m.readString();
          String messageSender = m.readString();
          byte read = m.readByte();

          Record record = new Record(messageSender, null);
          // The id string must parse as a UUID. Otherwise UUID.fromString throws
          // IllegalArgumentException and no batch is delivered.
          record.setId(UUID.fromString(id));
          record.setTitle(emailSubject);
          record.setTimestamp(messageDate);
          record.setOwner(ReadStatus.values()[read]);
          newRc.add(record);
        }
        ((RoomListener) view).updatePlayers(newRc);
        break;
      case 106:
        while (m.hasRemaining()) {
          String id = m.readString();
          long messageDate = m.readLong();
          String emailSubject = m.readString();
          String messageSender = m.readString();
          Record record = new Record(messageSender, null);
          record.setId(UUID.fromString(id));
          record.setItems(Record.splitItems(emailSubject));
          record.setTimestamp(messageDate);
          // Entries in 106 carry no read byte, so they are marked Read. Their subject is split
          // into items rather than set as the title.
          record.setOwner(ReadStatus.Read);
          newRc.add(record);
        }
        ((RoomListener) view).removePlayers(newRc);
        break;
      case 111:
        // The field order differs from the batch cases: the timestamp comes before the id string,
        // and that string goes to setTitle.
        long messageDate = m.readLong();
        String id = m.readString();
        String emailSubject = m.readString();
        String messageSender = m.readString();
        String previousMessage = m.readString();
        Record record = new Record(messageSender, previousMessage);
        record.setTitle(id);
        record.setItems(Record.splitItems(emailSubject));
        record.setTimestamp(messageDate);
        record.setOwner(ReadStatus.Read);
        ((RoomListener) view).showPlayerAction(record, previousMessage);
        break;
    }
  }
}
