package archer.client.handler;

import archer.client.listeners.GameEventListener;
import archer.client.utils.RechargeOption;
import archer.client.utils.SmsMessage;
import archer.common.ActivationResult;
import archer.common.game.TelcoProvider;
import org.game.net.message.MessageBody;
import org.game.net.command.Command;

import java.util.ArrayList;
import java.util.List;

public final class ResultHandler extends BaseHandler {
  public ResultHandler(GameEventListener view) {
    super(view);
  }

  @Override
  public final void handlePacket(Command e) {
    super.handlePacket(e);

    int cmd = e.getCode();
    MessageBody m = (MessageBody) e.getBody();

    switch (cmd) {
      case -56:
        byte disconnectReason = m.readByte();
        ((GameEventListener) view).showPlayer(
          ActivationResult.values()[disconnectReason]);
        break;
      case -10:
        int synchronizedIndex = m.readByte();
        ((GameEventListener) view).setSoundEnabled(synchronizedIndex == 1);
        break;
      case -55:
        int pushedMessageType = m.readInt();
        ((GameEventListener) view).showTurn(pushedMessageType);
        break;
      case -9:
        int receivedPacketType = m.readInt();
        ((GameEventListener) view).updateMoney(receivedPacketType);
        break;
      case -72:
        byte pushedMessageIndex = m.readByte();
        ((GameEventListener) view).showRound(pushedMessageIndex);
        break;
      case -57:
        ((GameEventListener) view).onGameStart();
        break;
      case -53:
        String receivedMessageContent = m.readString();
        String messageCreator = m.readString();
        String packetSender = m.readString();
        int itemCount = m.readByte();
        List<TelcoProvider> items = new ArrayList<>();

        for (int i = 0; i < itemCount; i++) {
          int index = m.readByte();
          // Indexes at or past the enum's length are consumed but skipped, so the list can be
          // shorter than itemCount.
          if (index < TelcoProvider.values().length) {
            items.add(TelcoProvider.values()[index]);
          }
        }

        int disabledCount = m.readByte();

        List<TelcoProvider> disabled = new ArrayList<>();

        for (int i = 0; i < disabledCount; i++) {
          int info = m.readByte();
          if (info < TelcoProvider.values().length) {
            disabled.add(TelcoProvider.values()[info]);
          }
        }

        List<RechargeOption> items1 = new ArrayList<>();

        // The option block is optional; without it showResult receives an empty option list.
        if (m.hasRemaining()) {
          int optionCount = m.readByte();
          // SMS option ids are numbered from 11
          int index = 11;

          for (int i = 0; i < optionCount; i++) {
            String doorNumber = m.readString();
            String language = m.readString();
            Integer wallTop = m.readInt();
            Integer mailBox = m.readInt();
            // Each option reads two strings and two ints. The ints appear as decimal text in the
            // label and are also passed as separate strings. Three options get ids 11, 12 and 13.
            items1.add(new SmsMessage(index,
              String.format("Tin nhắn  %s VND (%s xu)", Integer.toString(wallTop), Integer.toString(mailBox)),
              String.format("Soạn tin nhắn gửi %s", doorNumber), doorNumber, language,
              Integer.toString(wallTop), Integer.toString(mailBox)));
            index++;
          }
        }

        ((GameEventListener) view).showResult(receivedMessageContent, messageCreator, packetSender, items, disabled, items1);
        break;
    }
  }
}
