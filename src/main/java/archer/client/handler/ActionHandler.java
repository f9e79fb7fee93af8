/*
 * Handles command -44 for a timer view after SettingsHandler's own processing. It always clears
 * the client selection first, then reads an optional selection byte. A byte other than -1 is
 * stored as the new selection and starts the view's timer; otherwise the timer stops.
 */
package archer.client.handler;

import archer.client.listeners.ErrorListener;
import archer.client.listeners.TimerListener;
import org.game.net.message.MessageBody;
import org.game.net.command.Command;
import org.game.net.client.GameClient;

public final class ActionHandler extends SettingsHandler {
  @Override
  public final ErrorListener getClient() {
    return (TimerListener) this.view;
  }

  public ActionHandler(TimerListener view) {
    super(view);
  }

  @Override
  public final void handlePacket(Command e) {
    super.handlePacket(e);

    int cmd = e.getCode();
    MessageBody m = (MessageBody) e.getBody();

    switch (cmd) {
      case -44:
        GameClient.getInstance().resetSelection();
        byte index;
        // An empty body counts as index -1, so the timer stops and no selection is set.
        if (m.hasRemaining()) {
          index = (byte) m.readByte();
        } else {
          index = -1;
        }

        if (index != -1) {
          GameClient.getInstance().setSelection(index);
          ((TimerListener) this.view).startTimer();
        } else {
          ((TimerListener) this.view).stopTimer();
        }
        break;
    }
  }
}
