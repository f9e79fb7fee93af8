package talmelin.gamehd;

import org.io.core.buffer.Message2;
import org.net.client.command.Command;
import org.net.client.command.CommandFactory;
import org.net.client.core.GameClient;
import org.net.client.message.MessageBody;
import org.net.client.message.MessageBuilder;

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
    // Command 40 goes out with an empty MessageBody and no fields written, unlike command 56,
    // which passes null.
    MessageBuilder<Message2> buffer = new MessageBody();
    Command command = CommandFactory.create(buffer, 40);
    GameClient.getInstance().send(command);
  }
}
