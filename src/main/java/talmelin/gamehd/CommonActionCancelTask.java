/*
 * Sends command code 56 with a null message body through the shared GameClient instance. The
 * stored activity is not read when the task runs.
 */
package talmelin.gamehd;

import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;

final class CommonActionCancelTask
  implements Runnable {
  final CommonActionActivity activity;

  CommonActionCancelTask(CommonActionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run() {
    Command command = CommandFactory.create(null, 56);
    GameClient.getInstance().send(command);
  }
}
