/*
 * Sends command code 40 with an empty message body through the shared GameClient instance.
 */
package talmelin.gamehd;

import org.game.net.message.Message2;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;

final class DailyTaskRequestTask
  implements Runnable
{
  final DailyTaskActivity activity;
  
  DailyTaskRequestTask(DailyTaskActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    // An empty MessageBody is passed here, unlike the null body the cancel task sends with code
    // 56.
    MessageBuilder<Message2> buffer = new MessageBody();
    Command command = CommandFactory.create(buffer, 40);
    GameClient.getInstance().send(command);
  }
}
