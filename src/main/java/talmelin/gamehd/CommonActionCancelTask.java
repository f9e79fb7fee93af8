package talmelin.gamehd;

import org.net.client.command.Command;
import org.net.client.command.CommandFactory;
import org.net.client.core.GameClient;

final class CommonActionCancelTask
  implements Runnable {
  final CommonActionActivity activity;

  CommonActionCancelTask(CommonActionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // Command 56 is created with a null body rather than an empty MessageBody.
    Command command = CommandFactory.create(null, 56);
    GameClient.getInstance().send(command);
  }
}
