package talmelin.gamehd;

import org.io.core.buffer.Message2;
import org.net.client.command.Command;
import org.net.client.command.CommandFactory;
import org.net.client.core.GameClient;
import org.net.client.message.MessageBody;
import org.net.client.message.MessageBuilder;

final class CommonActionPacketTask
  implements Runnable
{
  final CommonActionPacketListener listener;
  private final byte code;
  private final byte amount;
  
  CommonActionPacketTask(CommonActionPacketListener listener, byte code, byte amount)
  {
    this.listener = listener;
    this.code = code;
    this.amount = amount;
  }
  
  @Override
  public final void run()
  {
    // The body is exactly two bytes, code then amount, under command 68. For example, code 3 with
    // amount 5 gives 03 05.
    MessageBuilder<Message2> data = new MessageBody();
    data.writeByte(code);
    data.writeByte(amount);
    Command command = CommandFactory.create(data, 68);
    GameClient.getInstance().send(command);
  }
}
