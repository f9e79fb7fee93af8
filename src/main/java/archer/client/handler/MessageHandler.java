package archer.client.handler;

import archer.client.R;
import archer.client.listeners.ProfileListener;
import archer.client.utils.AppUtils;
import org.game.net.message.MessageBody;
import org.game.net.command.Command;
import org.game.net.client.GameClient;

public final class MessageHandler extends BaseHandler {
  public MessageHandler(ProfileListener view) {
    super(view);
  }

  @Override
  protected final void refreshView() {
    super.refreshView();
    ((ProfileListener) this.view).onReady();
  }

  @Override
  public final void handlePacket(Command e) {
    super.handlePacket(e);

    int cmd = e.getCode();
    MessageBody m = (MessageBody) e.getBody();

    switch (cmd) {
      case -87:
        byte reason = (byte) m.readByte();
        // Reasons 5, 1, 2, 4 and 6 carry no further data. A reason outside 0 to 6 reads nothing
        // more and shows no error.
        if (reason == 5) {
          String s = ((ProfileListener) view).getResources().getString(R.string.text_result_or);
          ((ProfileListener) view).showError(s);
        } else if (reason == 1) {
          String s = ((ProfileListener) view).getResources().getString(R.string.text_room_min);
          ((ProfileListener) view).showError(s);
        } else if (reason == 2) {
          String s = ((ProfileListener) view).getResources().getString(R.string.text_room_max);
          ((ProfileListener) view).showError(s);
        } else if (reason == 4) {
          String s = ((ProfileListener) view).getResources().getString(R.string.text_result_ca);
          ((ProfileListener) view).showError(s);
        } else if (reason == 3) {
          byte min = (byte) m.readByte();
          // The single min byte fills both format arguments of the resource.
          String s = String.format(((ProfileListener) view).getResources().getString(R.string.text_sm_kh), min, min);
          ((ProfileListener) view).showError(s);
        } else if (reason == 6) {
          String s = ((ProfileListener) view).getResources().getString(R.string.text_result_lo);
          ((ProfileListener) view).showError(s);
        } else if (reason == 0) {
          // Reason 0 is the only branch that reads an int, which becomes the format argument.
          Integer balance = m.readInt();
          String s = String.format(((ProfileListener) view).getResources().getString(R.string.text_result_il), balance);
          ((ProfileListener) view).showError(s);
        }
        break;
      case -76:
        String incorrectPin = ((ProfileListener) view).getResources().getString(R.string.text_pin_w);
        ((ProfileListener) view).showError(incorrectPin);
        break;
      case -75:
        String pinNeeded = ((ProfileListener) view).getResources().getString(R.string.text_pin_n);
        ((ProfileListener) view).showError(pinNeeded);
        break;
      case -46:
        byte status = m.readByte();
        byte level = m.readByte();
        int balance;
        // Balance and avatar id are both optional and are read in that order. A body that ends
        // after level gives balance 0 and leaves avatarId unchanged.
        if (m.hasRemaining()) {
          balance = m.readInt();
        } else {
          balance = 0;
        }
        if (m.hasRemaining()) {
          GameClient.getInstance().avatarId = m.readByte();
        }

        ((ProfileListener) view).onStateChanged(status, level, balance);
        break;
      case 97:
        AppUtils.handleStatus(m, (ProfileListener) view);
        break;
    }
  }
}
