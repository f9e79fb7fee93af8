/*
 * Sends a two-byte message, code first and then amount, as command code 68 through the shared
 * GameClient instance.
 */
package talmelin.gamehd;

import org.game.net.message.Message2;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;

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
    MessageBuilder<Message2> data = new MessageBody();
    // For code 3 and amount 5 the body holds 3 followed by 5. Swapping these two writes would swap
    // the bytes.
    data.writeByte(code);
    data.writeByte(amount);
    Command command = CommandFactory.create(data, 68);
    GameClient.getInstance().send(command);
  }
}
